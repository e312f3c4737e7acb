/*
 * Starts other screens: the login screen, or a system chooser that shares plain text.
 */
package com.elterex.www.utils;

import android.content.Context;
import android.content.Intent;

import com.elterex.www.ui.LoginActivity;

public class ActivityJump {
    public static void toLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /*交给系统分享*/
    public static void toShare(Context context, String text) {
        // A chooser makes the user pick a target each time, even if a default app exists.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, "分享"));
    }
}
