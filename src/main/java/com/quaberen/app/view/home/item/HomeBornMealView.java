package com.quaberen.app.view.home.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 宝宝出生后首页的饮食卡片位置（BornHeaderView 只声明了它，尚未放入内容）。
 */
public class HomeBornMealView extends RelativeLayout {

    public HomeBornMealView(Context context) {
        this(context, null);
    }

    public HomeBornMealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
