/*
 * Base RelativeLayout for home views. It declares initView for subclasses to build their content
 * and offers openActivity, which starts an Activity from the view's own Context with optional
 * extras.
 */
package com.quaberen.app.view.home.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 首页卡片等自定义 View 的基类：子类在自己的构造方法里调用 initView，
 * openActivity 用 View 所在的 Context 打开页面。
 */
public abstract class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context) {
        super(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract void initView();

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * A null bundle adds no extras. No new-task flag is set, so the view's Context must be able to
     * start activities, as an Activity context can.
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getContext().startActivity(intent);
    }
}
