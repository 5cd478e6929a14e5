/*
 * Replaces the default smooth scroll with one that spends a fixed, small time per pixel, so long
 * jumps such as back to the top finish quickly; everything else is plain LinearLayoutManager
 * behavior.
 */
package com.quaberen.app.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动更快的 LinearLayoutManager：smoothScrollToPosition 每像素只用 0.03ms，
 * 长列表回到顶部也很快到达。
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_PX = 0.03f;

    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegating to the manager gives the scroller the direction toward the target,
                // which LinearLayoutManager works out from the current first child.
                return FastScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 0.03 ms per px, 3,000 px take about 90 ms.
                return MILLISECONDS_PER_PX;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
