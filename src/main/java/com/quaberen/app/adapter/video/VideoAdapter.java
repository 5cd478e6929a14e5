/*
 * Builds the video home page as a vertical list of sections, and each entry's view type picks
 * either the banner layout (0) or the shared section layout (1 to 9). The banner section feeds its
 * BannerItemBean list into a ConvenientBanner whose pages are built by BannerHolder. A banner tap
 * goes through AdSkipperUtils and then to the optional OnBannerClickListener. Every other section
 * gets a fresh horizontal SectionAdapter over its mixed item list. A tap on an item there opens a
 * video page or a category's column page, depending on the item's class.
 */
package com.quaberen.app.adapter.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.activity.video.VideoColumnActivity;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.video.VideoCateItemBean;
import com.quaberen.app.model.bean.video.VideoCommentItemBean;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.model.bean.video.VideoListItemModel;
import com.quaberen.app.model.bean.video.VideoTagBean;
import com.quaberen.app.util.AdSkipperUtils;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.WebViewUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 视频首页：每行一个分区（VideoListItemModel）。typeId 0 是广告轮播（BannerItemBean），其余是横向
 * 列表（VideoItemBean、VideoCateItemBean、VideoTagBean 或 VideoCommentItemBean）；"更多"
 * （more_layout，作为子控件点击交给调用方）只在热播排行（4）与儿歌（7）分区显示。点一个视频打开
 * VideoWebActivity，点一个分类打开它的视频列表（VideoColumnActivity）。
 */
public class VideoAdapter extends BaseMultiItemQuickAdapter<VideoListItemModel, BaseViewHolder> {

    /**
     * Optional. While it is null, a banner tap only opens the ad's target.
     */
    private OnBannerClickListener onBannerClickListener;

    public VideoAdapter(@Nullable List<VideoListItemModel> data) {
        super(data);
        addItemType(0, R.layout.item_video_index_banner);
        // Types 1 to 9 share one section layout.
        for (int type = 1; type <= 9; type++) {
            addItemType(type, R.layout.item_video_index_section);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, VideoListItemModel item) {
        if (helper.getItemViewType() == 0) {
            // The unchecked cast depends on the banner section's data being a list of
            // BannerItemBean. ads is final so the click listener below reads this same list.
            final List<BannerItemBean> ads = (List<BannerItemBean>) item.getData();
            ConvenientBanner banner = helper.getView(R.id.banner);
            // Pages and the click listener are set again on every bind, so a recycled banner row
            // shows this entry's ads.
            banner.setPages(new CBViewHolderCreator<BannerHolder>() {
                @Override
                public BannerHolder createHolder() {
                    return new BannerHolder();
                }
            }, ads);
            banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes the list handed to setPages, so it matches the tapped
                    // banner image.
                    BannerItemBean bean = ads.get(position);
                    // The external listener runs only after AdSkipperUtils has handled the ad.
                    AdSkipperUtils.openActivity(mContext, bean);
                    if (onBannerClickListener != null) {
                        onBannerClickListener.onBannerClick(bean);
                    }
                }
            });
            return;
        }
        int type = helper.getItemViewType();
        // Only sections 4 and 7 show the more link. The child click is registered for every
        // section, but a gone view receives no taps.
        helper.setGone(R.id.more_layout, type == 4 || type == 7)
                .addOnClickListener(R.id.more_layout);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new SectionAdapter is created on each bind, so a recycled row never keeps another
        // section's items. The cast assumes this section's data is a list.
        SectionAdapter sectionAdapter = new SectionAdapter((List<Object>) item.getData());
        RecyclerViewHelper.initRecyclerViewH(mContext, recyclerView, sectionAdapter);
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only videos and categories navigate. Tag and comment items are shown, but
                // tapping them does nothing here.
                Object bean = adapter.getItem(position);
                if (bean instanceof VideoItemBean) {
                    VideoItemBean video = (VideoItemBean) bean;
                    // The video URL goes through WebViewUtil.getFormatUserIdString before it is
                    // handed to VideoWebActivity along with the title.
                    VideoWebActivity.start(mContext, video.title, WebViewUtil.getFormatUserIdString(video.url));
                } else if (bean instanceof VideoCateItemBean) {
                    VideoCateItemBean category = (VideoCateItemBean) bean;
                    VideoColumnActivity.start(mContext, category.title, category.id);
                }
            }
        });
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    public interface OnBannerClickListener {
        void onBannerClick(BannerItemBean bannerItemBean);
    }

    /**
     * One holder is made per page by the banner's creator. createView must run before UpdateUI
     * because it assigns imageView.
     */
    private class BannerHolder implements Holder<BannerItemBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_discovery_banner_pager, null);
            imageView = (ImageView) view.findViewById(R.id.pager_image);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerItemBean data) {
            ImageLoader loader = new ImageLoader.Builder()
                    .url(data.imageUrl)
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(context, loader);
        }
    }

    /**
     * One section's items: a picture and a title each.
     */
    private static class SectionAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        SectionAdapter(List<Object> data) {
            super(R.layout.item_video_index_section_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Each supported bean class maps to one picture and one title. An item of any other
            // class leaves both null, so its title is cleared and a null picture is passed to
            // OssThumbUtil.
            String picture = null;
            String title = null;
            if (item instanceof VideoItemBean) {
                picture = ((VideoItemBean) item).picture;
                title = ((VideoItemBean) item).title;
            } else if (item instanceof VideoCateItemBean) {
                picture = ((VideoCateItemBean) item).category_logo;
                title = ((VideoCateItemBean) item).title;
            } else if (item instanceof VideoTagBean) {
                picture = ((VideoTagBean) item).thumb;
                title = ((VideoTagBean) item).tag_name;
            } else if (item instanceof VideoCommentItemBean) {
                VideoCommentItemBean comment = (VideoCommentItemBean) item;
                // A comment shows the picture of its attached data when data is present, and no
                // picture otherwise, with the comment text as its title.
                picture = comment.data != null ? comment.data.picture : null;
                title = comment.content;
            }
            helper.setText(R.id.title, title);
            ImageView imageView = helper.getView(R.id.image);
            ImageLoader loader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getSmallUrl(picture))
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, loader);
        }
    }
}
