/*
 * Top ad carousel for the home page, built on ConvenientBanner. The base constructor calls
 * initView, which inflates the layout and finds the banner. setData records the state and hides
 * the block when top_ads is null or empty. Otherwise it binds the list to pages drawn by
 * BannerHolder, wires item clicks, and turns looping and dots on only for two or more ads.
 * startTurning and stopTurning let the page start and stop auto-scrolling.
 */
package com.quaberen.app.view.home.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.home.HomeIndexBean;
import com.quaberen.app.model.event.MediaEvent;
import com.quaberen.app.util.AdSkipperUtils;
import com.quaberen.app.view.home.base.BaseHomeTopView;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * Description: 首页顶部广告轮播（top_ads）。没有广告时隐藏；点击打开广告并通知监听者。
 */
public class HomeAdvertisementView extends BaseHomeTopView<HomeIndexBean> {

    private ConvenientBanner mBanner;
    private OnBannerClickListener mListener;
    /**
     * Saved before the empty check, so getState reports the latest setData call even while the
     * block is hidden.
     */
    private int mState;

    public HomeAdvertisementView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_advertisement_item, this);
        mBanner = (ConvenientBanner) findViewById(R.id.banner);
    }

    @Override
    public void setData(HomeIndexBean data, int state) {
        mState = state;
        // Final so the click listener below looks up the clicked ad in the same list that was
        // bound to the pages.
        final List<BannerItemBean> ads = data.top_ads;
        if (ads == null || ads.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Pages are set again on every call, so the newest list replaces the previous one.
        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, ads).setPageIndicator(new int[]{R.drawable.home_ic_indicator_white_n, R.drawable.home_ic_indicator_white_p})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An ad with no dataType is ignored: no page opens and the listener is not told.
                // Otherwise AdSkipperUtils opens the target first, and only then does the listener
                // hear of the click.
                BannerItemBean bean = ads.get(position);
                if (bean != null && bean.dataType != null) {
                    AdSkipperUtils.openActivity(getContext(), bean);
                    if (mListener != null) {
                        mListener.onBannerClick(bean);
                    }
                }
            }
        });
        // 只有一条广告时不循环、不显示指示点
        boolean canLoop = ads.size() > 1;
        mBanner.setPointViewVisible(canLoop);
        mBanner.setCanLoop(canLoop);
    }

    /**
     * Starts only when looping is on and the banner is not already turning. A single ad therefore
     * never scrolls, and repeated calls while turning do nothing. Constants.AUTO_TURNING_TIME is
     * passed as the interval.
     */
    public void startTurning() {
        if (mBanner.isCanLoop() && !mBanner.isTurning()) {
            mBanner.startTurning(Constants.AUTO_TURNING_TIME);
        }
    }

    /**
     * Does nothing when the banner is not turning, so it can be called on every pause.
     */
    public void stopTurning() {
        if (mBanner.isTurning()) {
            mBanner.stopTurning();
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    /**
     * This block has no avatar or media content, so this hook and onMediaEvent are both empty.
     */
    @Override
    public void refreshAvatar() {

    }

    @Override
    public void onMediaEvent(MediaEvent event) {

    }

    @Override
    public int getState() {
        return mState;
    }

    public interface OnBannerClickListener {
        void onBannerClick(BannerItemBean bean);
    }

    /**
     * ConvenientBanner calls createView for each holder and then UpdateUI with an ad. The
     * ImageView made in createView is kept so that UpdateUI loads into it, and CENTER_CROP fills
     * the page by cutting off any overflow.
     */
    private class BannerHolder implements Holder<BannerItemBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerItemBean data) {
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(data.imageUrl)
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(context, imageLoader);
        }
    }
}
