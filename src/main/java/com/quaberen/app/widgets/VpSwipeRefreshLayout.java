/*
 * Keeps the core VpSwipeRefreshLayout usable under this package name. Both constructors only
 * forward to it.
 */
package com.quaberen.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 实现见 {@link com.quaberen.core.widget.VpSwipeRefreshLayout}，此类只是旧包名下的同名控件。
 */
public class VpSwipeRefreshLayout extends com.quaberen.core.widget.VpSwipeRefreshLayout {

    public VpSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
