/*
 * Loads an image link into an ImageView through the app's shared Volley queue.
 */
package com.elterex.www.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;
import com.elterex.www.App;

public class ImageUtils {
    public static void setImage(Context context, String url, final ImageView view) {
        // Full size, RGB_565 and no error listener, so a failed load leaves the view as it was.
        App.get().queue().add(new ImageRequest(url, view::setImageBitmap, 0, 0,
                ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
    }
}
