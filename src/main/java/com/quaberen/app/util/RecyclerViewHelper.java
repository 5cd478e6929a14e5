package com.quaberen.app.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Description： RecyclerView 初始化工具类
 */
public class RecyclerViewHelper {

    private RecyclerViewHelper() {
        throw new AssertionError();
    }

    /**
     * 竖直列表
     */
    public static void initRecyclerViewV(Context context, RecyclerView view, RecyclerView.Adapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        view.setAdapter(adapter);
    }

    /**
     * 水平列表
     */
    public static void initRecyclerViewH(Context context, RecyclerView view, RecyclerView.Adapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(adapter);
    }

    /**
     * 网格列表，column 列
     */
    public static void initRecyclerViewG(Context context, RecyclerView view, RecyclerView.Adapter adapter, int column) {
        view.setLayoutManager(new GridLayoutManager(context, column));
        view.setAdapter(adapter);
    }

    /**
     * 加载更多：滑到底部时回调 listener
     */
    public static void setOnLoadMoreListener(RecyclerView view, BaseQuickAdapter adapter, BaseQuickAdapter.RequestLoadMoreListener listener) {
        adapter.setOnLoadMoreListener(listener, view);
    }

    public static void moveToPosition(RecyclerView view, int position) {
        moveToPosition(view, position, false);
    }

    /**
     * Scrolls so that position is visible. With toTop the item is placed at the top edge (as the
     * first visible item) when the list uses a LinearLayoutManager; otherwise the list scrolls
     * only as far as needed.
     */
    public static void moveToPosition(RecyclerView view, int position, boolean toTop) {
        if (view == null || position < 0) {
            return;
        }
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (toTop && manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            view.scrollToPosition(position);
        }
    }
}
