/*
 * Callback for reporting a click on an item by its position.
 */
package com.quaberen.app.widgets.banner.listener;

/**
 * 监听item被点击事件
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
