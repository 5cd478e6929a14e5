/*
 * Supplies the tag items and the selected set for TagFlowLayout. The layout asks getView for one
 * view per position and reads isSelected. setSelected replaces the whole selection and pushes an
 * update through the package-private listener that the layout registers on itself.
 */
package com.quaberen.app.view.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据：每项由 getView 生成一个标签；setSelected 设定选中的位置
 * （不在范围内的位置，如 -1，表示不选），布局随之更新选中状态。
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mSelectedPositions = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        // A passed list is kept by reference, not copied. A null list or array becomes an empty
        // list.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        // Positions outside 0 to getCount() - 1 make List.get throw.
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * The selection is replaced, not added to. A call with no arguments clears it, out-of-range
     * values such as -1 are skipped, and duplicates collapse in the set. For example,
     * setSelected(2, -1, 2) on five items selects only 2.
     */
    public void setSelected(int... positions) {
        mSelectedPositions.clear();
        for (int position : positions) {
            if (position >= 0 && position < getCount()) {
                mSelectedPositions.add(position);
            }
        }
        // The listener is notified even when the selection did not change.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onSelectionChanged();
        }
    }

    boolean isSelected(int position) {
        return mSelectedPositions.contains(position);
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onSelectionChanged();
    }
}
