/*
 * Builds an endless, auto-turning banner from a ViewPager and a row of indicator images. The data
 * list is repeated LOOP_MULTIPLE times in the adapter, and paging starts in the middle so the user
 * can swipe either way. Call order matters: setPages replaces the data and drops the indicator, so
 * setPageIndicator must come after it. startTurning posts mTurningTask, which reposts itself each
 * interval. Touch pauses that loop and resumes it on release. Page positions are reduced modulo
 * the data size before reaching the indicator or the click listener.
 */
package com.quaberen.app.widgets.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaberen.app.widgets.banner.holder.CBViewHolderCreator;
import com.quaberen.app.widgets.banner.holder.Holder;
import com.quaberen.app.widgets.banner.listener.CBPageChangeListener;
import com.quaberen.app.widgets.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播条：ViewPager 的每页由 Holder 生成，底部一排指示点（CBPageChangeListener 切换），
 * 首尾循环（数据重复多遍、从中间开始），startTurning 后按间隔自动翻到下一页，手指按住时暂停。
 * 点击回调与指示点使用的都是数据中的位置。
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** 循环时数据重复的遍数 */
    private static final int LOOP_MULTIPLE = 300;

    /**
     * ViewPager and point row are created in code in the constructor, not inflated.
     */
    private final ViewPager mViewPager;
    private final LinearLayout mPointLayout;
    private final ArrayList<ImageView> mPointViews = new ArrayList<>();
    private final List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mHolderCreator;
    private CBPageChangeListener mPageChangeListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * mTurning is true while auto-turning is on. mPausedByTouch is true only while a touch has
     * paused it and it should resume on release.
     */
    private boolean mTurning;
    private boolean mPausedByTouch;
    /**
     * Interval in milliseconds between automatic page turns; touch resume reuses it.
     */
    private long mTurningTime;

    private final Runnable mTurningTask = new Runnable() {
        @Override
        public void run() {
            // With one item or none there is nothing to turn to, and the task stops reposting
            // until startTurning is called again.
            if (mTurning && mAdapter.getCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                // At the end of the repeated range it jumps back to the middle. Example: with 3
                // items the count is 900, and after page 899 it goes to 450. Index 450 % 3 = 0 is
                // the same data item as 900 % 3 = 0 would be.
                if (next >= mAdapter.getCount()) {
                    next = startPosition();
                }
                mViewPager.setCurrentItem(next, true);
                postDelayed(mTurningTask, mTurningTime);
            }
        }
    };

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Example: 4 items give 1200 pages. A single item gives 1 page and an empty list gives
            // 0, so neither loops.
            return mDatas.size() > 1 ? mDatas.size() * LOOP_MULTIPLE : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // Safe from division by zero because getCount is 0 for an empty list, so the pager
            // never asks for a page.
            final int index = position % mDatas.size();
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, mDatas.get(index));
            // The click reports the data index captured here, not the pager position.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed, so it recreates all pages
            // whenever the data set changes.
            return POSITION_NONE;
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointLayout = new LinearLayout(context);
        mPointLayout.setOrientation(LinearLayout.HORIZONTAL);
        mPointLayout.setGravity(Gravity.CENTER_VERTICAL);
        // 10 dp in pixels; at density 2.0 this is a 20 px margin around the point row.
        int margin = Math.round(10 * getResources().getDisplayMetrics().density);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The default placement is bottom-centre; setPageIndicatorAlign can replace the horizontal
        // rule.
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        pointParams.setMargins(margin, margin, margin, margin);
        addView(mPointLayout, pointParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the pager position to a data position, e.g. page 451 of 3 items is item
                // 1.
                if (mPageChangeListener != null && !mDatas.isEmpty()) {
                    mPageChangeListener.onPageSelected(position % mDatas.size());
                }
            }
        });
    }

    private int startPosition() {
        // Example: 3 items start at 3 * 150 = 450, a multiple of the size, so the first page shown
        // is item 0.
        return mDatas.size() > 1 ? mDatas.size() * (LOOP_MULTIPLE / 2) : 0;
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Clearing the adapter first makes the pager drop its current pages before the same
        // adapter is set again with the new data.
        mViewPager.setAdapter(null);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(startPosition(), false);
        mPointLayout.removeAllViews();
        mPointViews.clear();
        // The old indicator listener referred to points that were just removed, so no indicator is
        // shown until setPageIndicator runs again.
        mPageChangeListener = null;
        return this;
    }

    /**
     * 指示点：page_indicatorId[0] 为其他页，page_indicatorId[1] 为当前页。
     */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        mPointLayout.removeAllViews();
        mPointViews.clear();
        int gap = Math.round(3 * getResources().getDisplayMetrics().density);
        // One point is added per data item, so setPages must already have been called with the
        // final list.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(gap, 0, gap, 0);
            mPointLayout.addView(point);
            mPointViews.add(point);
        }
        mPageChangeListener = new CBPageChangeListener(mPointViews, page_indicatorId);
        if (!mDatas.isEmpty()) {
            // onPageSelected only fires on later page changes, so the current data position is
            // passed once here.
            mPageChangeListener.onPageSelected(mViewPager.getCurrentItem() % mDatas.size());
        }
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) mPointLayout.getLayoutParams();
        // Each rule is either set or cleared (0), so only the chosen alignment stays, including
        // CENTER_HORIZONTAL from the constructor.
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        mPointLayout.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        // Removing any pending task first keeps repeated calls from stacking several turning
        // loops.
        stopTurning();
        mTurningTime = autoTurningTime;
        mTurning = true;
        postDelayed(mTurningTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        // Also clears the touch pause, so an explicit stop is not undone by the next finger
        // release.
        mPausedByTouch = false;
        removeCallbacks(mTurningTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The banner is only paused if it was turning. A touch on a stopped banner does not
            // start it.
            if (mTurning) {
                stopTurning();
                mPausedByTouch = true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mPausedByTouch) {
                // startTurning calls stopTurning, which clears mPausedByTouch, so each touch
                // resumes the banner only once.
                startTurning(mTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
