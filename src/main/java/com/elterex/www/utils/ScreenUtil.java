/*
 * Reads screen sizes in pixels from resources.
 */
package com.elterex.www.utils;

import android.content.Context;

public class ScreenUtil {
    /*状态栏高度*/
    public static int getStateHeight(Context context) {
        // Looks up the platform dimension by name; if it is absent the id is 0 and the height
        // returned is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
