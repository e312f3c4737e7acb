/*
 * Keeps one application instance and one lazily built Volley queue that all network helpers add
 * requests to. On start it posts to the base-settings endpoint with no dialog. It copies each key
 * of the returned data object into shared preferences as a string, replacing older values.
 */
package com.elterex.www;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.elterex.www.network.NetAccess;
import com.elterex.www.network.NetResult;
import com.elterex.www.network.Urls;
import com.elterex.www.utils.SPUtils;

public class App extends Application implements NetAccess.NetAccessListener {
    /**
     * Set in onCreate, so get() returns null until the application has been created.
     */
    private static App instance;
    private RequestQueue queue;

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        loadSettings();
    }

    public RequestQueue queue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        return queue;
    }

    /*获取应用开关*/
    public void loadSettings() {
        new NetAccess(this).setFlag("set").showDialog(false).byPost(Urls.basesetting, this);
    }

    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        if (NetResult.isSuccess(this, success, object, error)) {
            JSONObject data = JSONObject.parseObject(object).getJSONObject("data");
            for (String key : data.keySet()) {
                SPUtils.setPrefString(this, key, data.getString(key));
            }
        }
    }
}
