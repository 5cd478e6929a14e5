/*
 * Supplies the tag items that TagFlowLayout reads once, in order, inside setAdapter.
 */
package com.quaberen.app.widgets.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 旧包名的 TagFlowLayout 的数据：每项由 getView 生成一个标签。
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        // The given list is kept, not copied, so later changes to it are seen by getCount and
        // getItem. A null list becomes empty.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        // The array is copied into a new list, so later changes to the array are not seen.
        mTagDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
