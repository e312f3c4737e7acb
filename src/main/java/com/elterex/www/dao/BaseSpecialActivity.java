/*
 * Base screen that sets a translucent status bar, then calls createActivity, initData and initView
 * in that order from onCreate. Subclasses set their layout in createActivity so the later two
 * steps can find views.
 */
package com.elterex.www.dao;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * 沉浸式状态栏的页面基类
 */
public abstract class BaseSpecialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        createActivity(savedInstanceState);
        initData();
        initView();
    }

    public abstract void createActivity(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initView();
}
