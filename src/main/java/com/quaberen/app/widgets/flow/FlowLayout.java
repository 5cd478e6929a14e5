/*
 * Keeps com.quaberen.app.view.flow.FlowLayout usable under this package. The three constructors
 * only forward, and TagFlowLayout here builds on it.
 */
package com.quaberen.app.widgets.flow;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局（旧包名）：排列方式即 {@link com.quaberen.app.view.flow.FlowLayout}。
 */
public class FlowLayout extends com.quaberen.app.view.flow.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
