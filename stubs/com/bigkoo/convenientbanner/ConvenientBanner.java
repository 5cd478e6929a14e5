/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry): own code written from this
 * app's callers.
 * A page banner: a CBLoopViewPager (inside a RelativeLayout) whose pages come from Holders, a row of indicator dots
 * (field loPageTurningPoint, a LinearLayout at the bottom of that RelativeLayout), endless looping (the item list
 * repeated many times, started in the middle) and turning to the next page every startTurning interval. Positions seen
 * by callers (getCurrentItem, setcurrentitem, page-change and item-click listeners) are item indexes. */
package com.bigkoo.convenientbanner;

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

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends LinearLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** How many times the item list is repeated when looping. */
    private static final int LOOP_MULTIPLE = 300;

    private final CBLoopViewPager viewPager;
    private final LinearLayout loPageTurningPoint;
    private final ArrayList<ImageView> mPointViews = new ArrayList<>();
    private final List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mHolderCreator;
    private int[] mPageIndicatorId;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private boolean mPausedByTouch;
    private long mTurningTime;

    private final Runnable mTurningTask = new Runnable() {
        @Override
        public void run() {
            if (mTurning && mAdapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= mAdapter.getCount()) {
                    next = mCanLoop ? toPagerPosition(0) : 0;
                }
                viewPager.setCurrentItem(next, true);
                postDelayed(mTurningTask, mTurningTime);
            }
        }
    };

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            int size = mDatas.size();
            return mCanLoop && size > 1 ? size * LOOP_MULTIPLE : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = toItemIndex(position);
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, mDatas.get(index));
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
            return POSITION_NONE;
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    /**
     * XML attributes reach only the LinearLayout here. The library's own canLoop attribute is not
     * read, so looping stays on until setCanLoop(false) is called.
     */
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout container = new RelativeLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager = new CBLoopViewPager(context);
        container.addView(viewPager, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(HORIZONTAL);
        loPageTurningPoint.setGravity(Gravity.CENTER_VERTICAL);
        int margin = Math.round(10 * getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams pointParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pointParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pointParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pointParams.setMargins(margin, margin, margin, margin);
        container.addView(loPageTurningPoint, pointParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null && !mDatas.isEmpty()) {
                    mOnPageChangeListener.onPageScrolled(toItemIndex(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mDatas.isEmpty()) {
                    return;
                }
                int index = toItemIndex(position);
                updatePoints(index);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(index);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int toItemIndex(int pagerPosition) {
        return mDatas.isEmpty() ? 0 : pagerPosition % mDatas.size();
    }

    /** The pager position showing item index, in the middle of the repeated list when looping. */
    private int toPagerPosition(int index) {
        if (mAdapter.getCount() == mDatas.size()) {
            return index;
        }
        return mDatas.size() * (LOOP_MULTIPLE / 2) + index;
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        viewPager.setAdapter(null);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(toPagerPosition(0), false);
        if (mPageIndicatorId != null) {
            setPageIndicator(mPageIndicatorId);
        }
        return this;
    }

    /** ids[0]: dot of the other pages, ids[1]: dot of the page shown. */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        mPageIndicatorId = pageIndicatorId;
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        int gap = Math.round(3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(gap, 0, gap, 0);
            loPageTurningPoint.addView(point);
            mPointViews.add(point);
        }
        updatePoints(getCurrentItem());
        return this;
    }

    private void updatePoints(int index) {
        if (mPageIndicatorId == null) {
            return;
        }
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(i == index ? mPageIndicatorId[1] : mPageIndicatorId[0]);
        }
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE : 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? RelativeLayout.TRUE : 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? RelativeLayout.TRUE : 0);
        loPageTurningPoint.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        loPageTurningPoint.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /** The listener gets item indexes, not pager positions. */
    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        if (mCanLoop == canLoop) {
            return;
        }
        int index = getCurrentItem();
        mCanLoop = canLoop;
        mAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(toPagerPosition(index), false);
    }

    public boolean isCanLoop() {
        return mCanLoop;
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    /** Index of the item shown. */
    public int getCurrentItem() {
        return toItemIndex(viewPager.getCurrentItem());
    }

    /** Shows item index, within the round of the repeated list now shown. */
    public void setcurrentitem(int index) {
        if (mDatas.isEmpty()) {
            return;
        }
        viewPager.setCurrentItem(viewPager.getCurrentItem() - getCurrentItem() + index);
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        if (mTurning) {
            stopTurning();
        }
        mTurningTime = autoTurningTime;
        mTurning = true;
        mPausedByTouch = false;
        postDelayed(mTurningTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        mPausedByTouch = false;
        removeCallbacks(mTurningTask);
    }

    public boolean isTurning() {
        return mTurning;
    }

    /** Turning pauses while a finger is on the banner and goes on when it is lifted. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (mTurning) {
                stopTurning();
                mPausedByTouch = true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mPausedByTouch) {
                startTurning(mTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
