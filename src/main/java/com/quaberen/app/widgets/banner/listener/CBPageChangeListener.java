/*
 * Keeps a row of indicator images in step with the pager's selected page, and passes every pager
 * callback on to an outer listener when one is set. The selected page's image gets the second
 * resource id and every other image gets the first. The id array therefore needs at least two
 * entries, and the page position must be a valid index into the image list.
 */
package com.quaberen.app.widgets.banner.listener;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 自定义的页面切换监听
 * <p>
 * Customize the page switch listener
 */
public class CBPageChangeListener implements ViewPager.OnPageChangeListener {

    // 轮播条目使用的view
    private ArrayList<ImageView> indicatorViews;
    // 轮播条目使用的View对应的资源id
    private int[] indicatorResIds;
    // 页面改变监听
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Keeps references to the caller's list and array, so later changes to them show up in the
     * indicators.
     */
    public CBPageChangeListener(ArrayList<ImageView> indicatorViews, int[] indicatorResId) {
        this.indicatorViews = indicatorViews;
        this.indicatorResIds = indicatorResId;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With three images and position 1, image 1 ends on the selected resource while images 0
        // and 2 end on the unselected one.
        for (int i = 0; i < indicatorViews.size(); i++) {
            // 设置选中的条目资源
            indicatorViews.get(position).setImageResource(indicatorResIds[1]);
            if (position != i) {
                // 设置非选中的条目资源
                indicatorViews.get(i).setImageResource(indicatorResIds[0]);
            }
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

}
