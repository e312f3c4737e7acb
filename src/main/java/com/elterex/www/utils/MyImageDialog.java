/*
 * Dialog whose only content is an ImageView showing the given bitmap. Its window is moved by the
 * given x and y offsets.
 */
package com.elterex.www.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 显示一张大图, 点击关闭
 */
public class MyImageDialog extends Dialog {
    public MyImageDialog(Context context, int theme, int x, int y, Bitmap bitmap) {
        super(context, theme);
        ImageView image = new ImageView(context);
        image.setImageBitmap(bitmap);
        image.setOnClickListener(v -> dismiss());
        setContentView(image);
        // x and y shift the window from its gravity position; RequestUtils passes 0, 0.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = x;
        params.y = y;
        getWindow().setAttributes(params);
    }
}
