/*
 * Logs under one fixed tag; v puts its own tag argument in front of the message.
 */
package com.elterex.www.utils;

import android.util.Log;

public class L {
    private static final String TAG = "elterex";

    public static void v(String tag, String msg) {
        Log.v(TAG, tag + msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
