package com.quaberen.app.widgets.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播条目的holder
 * <p>
 * Holder for a banner item
 */
public interface Holder<T> {
    /**
     * 创建View
     *
     * @param context context
     * @return view
     */
    View createView(Context context);

    /**
     * 绑定ui和数据
     *
     * @param context  context
     * @param position position
     * @param data     data
     */
    void UpdateUI(Context context, int position, T data);
}
