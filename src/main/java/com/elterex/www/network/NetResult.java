/*
 * Turns a NetAccess outcome into true or false and shows the user the reason on failure.
 */
package com.elterex.www.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.elterex.www.utils.T;

public class NetResult {
    /**
     * 请求成功且 success 为 "1" 时返回 true, 否则提示错误信息
     */
    public static boolean isSuccess(Context context, boolean success, String object, VolleyError error) {
        // Transport failures go to VolleyErrorMsg and the body is never parsed.
        if (!success) {
            VolleyErrorMsg.printError(true, context, error);
            return false;
        }
        JSONObject json = JSONObject.parseObject(object);
        // Any value other than the string 1, a missing key included, shows the msg field as a
        // toast.
        if ("1".equals(json.getString("success"))) {
            return true;
        }
        T.showMessage(context, json.getString("msg"));
        return false;
    }
}
