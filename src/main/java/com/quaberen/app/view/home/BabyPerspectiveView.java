package com.quaberen.app.view.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.adapter.home.VideoPagerAdapter;
import com.quaberen.app.model.home.VideoItemModel;
import com.quaberen.app.view.HorizontalPager;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * A home-screen block with a title and a paged strip of videos. The title under the strip follows
 * the selected page, and a dot indicator tracks the pager. The constructor inflates the layout and
 * sizes the pager, and setData installs a new pager adapter for each list it receives. Clicks on
 * the section title and on a video are forwarded to the listener set through setListener, and they
 * are dropped while no listener is set.
 */
public class BabyPerspectiveView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout mContentView;
    private TextView mTitle;
    private TextView mVideoTitle;
    private HorizontalPager mPager;
    private CircleIndicator mIndicator;
    private OnPerspectiveClickListener mListener;
    public BabyPerspectiveView(Context context) {
        this(context, null);
    }

    public BabyPerspectiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyPerspectiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mContentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_baby_perspective_item, this);
        mTitle = (TextView) mContentView.findViewById(R.id.perspective_title);
        mVideoTitle = (TextView) mContentView.findViewById(R.id.title);
        mPager = (HorizontalPager) mContentView.findViewById(R.id.perspective_pager);
        mIndicator = (CircleIndicator) mContentView.findViewById(R.id.indicator);
        // The pager height keeps a 23:13 shape over the width minus 24dp. For example, 1080px at
        // density 3 gives (1080 - 72) * 13 / 23 ≈ 569.7, which the cast truncates to 569px.
        int pagerHeight = (int) ((DisplayUtil.getDisplayWidthPixels(getContext()) - DisplayUtil.dip2px(getContext(), 24f)) * 13 / 23f);
        LayoutParams pagerParams = (LayoutParams) mPager.getLayoutParams();
        pagerParams.height = pagerHeight;
        mPager.setLayoutParams(pagerParams);
        mTitle.setOnClickListener(this);
    }

    public void setData(final List<VideoItemModel> videoItemModels) {
        // A null or empty list returns without changes, so the previously shown videos and title
        // stay.
        if (videoItemModels != null) {
            if (videoItemModels.size() != 0) {
                // The title starts with the first video because no page-selected event fires for
                // the initial page.
                mVideoTitle.setText(videoItemModels.get(0).title);
                final VideoPagerAdapter adapter = new VideoPagerAdapter(getContext(), videoItemModels);
                // Clearing first stops an earlier setData's listener from indexing into its old
                // list. It runs before setViewPager, so any listener the indicator registers there
                // is not removed.
                mPager.clearOnPageChangeListeners();
                mPager.setAdapter(adapter);
                mIndicator.setViewPager(mPager);
                adapter.setVideoItemClickListener(new VideoPagerAdapter.VideoItemClickListener() {
                    @Override
                    public void OnVideoItemClick(View view, VideoItemModel model) {
                        if (mListener != null) {
                            mListener.onImageItemClick(view, model);
                        }
                    }
                });
                mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Reads from the list captured by this setData call, whose positions match
                        // the adapter built from that same list.
                        mVideoTitle.setText(videoItemModels.get(position).title);
                    }
                });
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.perspective_title:
                if (mListener != null) {
                    mListener.onTitleClick(view);
                }
                break;
            default:
        }
    }

    public interface OnPerspectiveClickListener {
        void onTitleClick(View view);

        void onImageItemClick(View view, VideoItemModel model);
    }

    public void setListener(OnPerspectiveClickListener listener) {
        this.mListener = listener;
    }

}
