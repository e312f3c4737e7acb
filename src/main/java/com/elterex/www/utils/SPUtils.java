/*
 * Reads and writes strings in one private preferences file shared by the whole app. apply updates
 * memory at once and writes to disk later.
 */
package com.elterex.www.utils;

import android.content.Context;

public class SPUtils {
    private static final String NAME = "elterex";

    public static void setPrefString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
