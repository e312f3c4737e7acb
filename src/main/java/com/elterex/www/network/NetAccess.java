/*
 * Builds one form POST, sends it on the app's shared Volley queue and reports the outcome to a
 * listener. Callers set params, flag and dialog choice first and call byPost last, since the
 * request reads those fields. The flag comes back unchanged, so one listener can tell several
 * requests apart.
 */
package com.elterex.www.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elterex.www.App;

import java.util.HashMap;
import java.util.Map;

public class NetAccess {
    public interface NetAccessListener {
        void onAccessComplete(boolean success, String object, VolleyError error, String flag);
    }

    private final Context context;
    private Map<String, String> params = new HashMap<>();
    private String flag = "";
    /**
     * Default shows a progress dialog, so the context must be able to host a window, such as an
     * activity.
     */
    private boolean showDialog = true;

    public NetAccess(Context context) {
        this.context = context;
    }

    public NetAccess setParams3(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public NetAccess setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public NetAccess showDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    /*表单POST请求, 结果回调 onAccessComplete*/
    public void byPost(String url, final NetAccessListener listener) {
        final ProgressDialog dialog = showDialog ? ProgressDialog.show(context, null, "加载中…") : null;
        // Success passes the raw body and a null error; failure passes a null body and the Volley
        // error. Both paths close the dialog first.
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            if (dialog != null) dialog.dismiss();
            listener.onAccessComplete(true, response, null, flag);
        }, error -> {
            if (dialog != null) dialog.dismiss();
            listener.onAccessComplete(false, null, error, flag);
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Caching is off, so each call reaches the server.
        request.setShouldCache(false);
        App.get().queue().add(request);
    }
}
