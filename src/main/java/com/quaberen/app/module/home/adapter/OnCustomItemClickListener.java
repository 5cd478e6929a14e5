/*
 * Reports a tap inside a nested list together with an int telling which kind of section holds it.
 */
package com.quaberen.app.module.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表行里嵌套列表的点击：adapter 和 position 是嵌套列表的，type 说明是哪一种分区。
 */
public interface OnCustomItemClickListener {

    void onItemClick(BaseQuickAdapter adapter, View view, int position, int type);
}
