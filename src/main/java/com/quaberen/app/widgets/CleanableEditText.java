/*
 * Adds nothing: each constructor only forwards to the core widget, so layouts can still name the
 * class under this package.
 */
package com.quaberen.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 实现见 {@link com.quaberen.core.widget.CleanableEditText}，此类只是旧包名下的同名控件。
 */
public class CleanableEditText extends com.quaberen.core.widget.CleanableEditText {

    public CleanableEditText(Context context) {
        super(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
