/*
 * Chainable helper that selects a view by id, inside a given root view or in an activity's window,
 * then applies setters to it. Each id() call replaces the selection, so setters act on the latest
 * one. Setters check for null or the view type first, so a missing view or one of the wrong kind
 * is skipped. request() starts a NetAccess on the same context.
 */
package com.elterex.www.network;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterex.www.utils.ImageUtils;

/**
 * 视图查找与设置; 找不到视图时什么也不做
 */
public class MQuery {
    private final Context context;
    private final View root;
    private View view;

    public MQuery(Activity activity) {
        this.context = activity;
        this.root = null;
    }

    public MQuery(View root) {
        this.context = root.getContext();
        this.root = root;
    }

    public MQuery id(int id) {
        // With the Activity constructor root is null, so lookups go through the activity; before
        // any id() call view is null and every setter does nothing.
        view = root != null ? root.findViewById(id) : ((Activity) context).findViewById(id);
        return this;
    }

    public MQuery clicked(View.OnClickListener listener) {
        if (view != null) view.setOnClickListener(listener);
        return this;
    }

    public MQuery visibility(int visibility) {
        if (view != null) view.setVisibility(visibility);
        return this;
    }

    public MQuery text(CharSequence text) {
        if (view instanceof TextView) ((TextView) view).setText(text);
        return this;
    }

    public MQuery textColor(int color) {
        if (view instanceof TextView) ((TextView) view).setTextColor(color);
        return this;
    }

    public MQuery image(String url) {
        if (view instanceof ImageView) ImageUtils.setImage(context, url, (ImageView) view);
        return this;
    }

    public MQuery image(int resId) {
        if (view instanceof ImageView) ((ImageView) view).setImageResource(resId);
        return this;
    }

    public NetAccess request() {
        return new NetAccess(context);
    }
}
