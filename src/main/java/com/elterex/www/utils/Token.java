/*
 * Reads the login token saved under the token key. getNewToken uses the application as context, so
 * callers need no context of their own.
 */
package com.elterex.www.utils;

import android.content.Context;

import com.elterex.www.App;

/**
 * 登录后保存的用户 token, 未登录时为 ""
 */
public class Token {
    public static String getToken(Context context) {
        return SPUtils.getPrefString(context, "token", "");
    }

    public static String getNewToken() {
        return getToken(App.get());
    }
}
