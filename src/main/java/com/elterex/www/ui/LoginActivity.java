/*
 * Posts the typed account and password. On a reply that passes NetResult it stores data.token
 * under the token key and closes. A rejected login shows the server's message and keeps the screen
 * open.
 */
package com.elterex.www.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.elterex.www.R;
import com.elterex.www.dao.BaseSpecialActivity;
import com.elterex.www.network.NetAccess;
import com.elterex.www.network.NetResult;
import com.elterex.www.network.Urls;
import com.elterex.www.utils.SPUtils;

import java.util.HashMap;

/**
 * 登录: 成功后保存 token 并返回
 */
public class LoginActivity extends BaseSpecialActivity implements NetAccess.NetAccessListener {
    private EditText account, password;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initData() {
        account = findViewById(R.id.account);
        password = findViewById(R.id.password);
    }

    @Override
    public void initView() {
        findViewById(R.id.login).setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            // Values are sent as typed, with no trimming or empty check.
            map.put("username", account.getText().toString());
            map.put("password", password.getText().toString());
            new NetAccess(this).setParams3(map).setFlag("login").byPost(Urls.login, this);
        });
    }

    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        if (NetResult.isSuccess(this, success, object, error)) {
            // Token.getToken reads this same key, so later requests send the new token.
            SPUtils.setPrefString(this, "token", JSONObject.parseObject(object).getJSONObject("data").getString("token"));
            finish();
        }
    }
}
