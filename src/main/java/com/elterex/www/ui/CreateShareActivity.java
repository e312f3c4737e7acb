/*
 * Asks the server for share text for the goods id in the fnuo_id extra and shows it. The share
 * button then hands the shown text to the system share sheet. The request is sent from initView,
 * after initData has found the text view, so the reply has a view to fill.
 */
package com.elterex.www.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.elterex.www.R;
import com.elterex.www.dao.BaseSpecialActivity;
import com.elterex.www.network.NetAccess;
import com.elterex.www.network.NetResult;
import com.elterex.www.network.Urls;
import com.elterex.www.utils.ActivityJump;
import com.elterex.www.utils.Token;

import java.util.HashMap;

/**
 * 创建分享: 显示商品的分享文案并分享
 */
public class CreateShareActivity extends BaseSpecialActivity implements NetAccess.NetAccessListener {
    private TextView shareText;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_share);
    }

    @Override
    public void initData() {
        shareText = findViewById(R.id.share_text);
        // Reads the text at click time, so a press before the reply arrives shares the layout's
        // initial text.
        findViewById(R.id.share).setOnClickListener(v -> ActivityJump.toShare(this, shareText.getText().toString()));
    }

    @Override
    public void initView() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token.getToken(this));
        map.put("fnuo_id", getIntent().getStringExtra("fnuo_id"));
        // Uses the default progress dialog while the request runs.
        new NetAccess(this).setParams3(map).setFlag("share").byPost(Urls.CREATESHARE, this);
    }

    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        // On failure NetResult shows a toast and the text is left unchanged.
        if (NetResult.isSuccess(this, success, object, error)) {
            shareText.setText(JSONObject.parseObject(object).getJSONObject("data").getString("content"));
        }
    }
}
