/*
 * Binds recommended video columns into fixed-width cards. Each card has the same two-tag display
 * as the column list, plus one formatted count line and a logo image. Width and margins are
 * rewritten on every bind because they depend on the item's position.
 */
package com.quaberen.app.module.video.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.video.VideoColumnIndexItemBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class VideoColumnIndexRecommendAdapter extends BaseQuickAdapter<VideoColumnIndexItemBean,BaseViewHolder> {

    public VideoColumnIndexRecommendAdapter(@Nullable List<VideoColumnIndexItemBean> data) {
        super(R.layout.item_video_column_index_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoColumnIndexItemBean bean) {
        if (bean != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // Multiplying before dividing keeps integer precision; for example, a 1080 px wide
            // display gives 3*1080/5 = 648 px.
            layoutParams.width = (3 * DisplayUtil.getDisplayWidthPixels(mContext))/5;
            // Every card gets a 6dp top margin. Only position 0 gets a 6dp left margin, and only
            // the last index of mData gets a 6dp right margin. All other side margins are reset to
            // 0 for recycled views.
            layoutParams.setMargins(helper.getAdapterPosition() == 0 ? DisplayUtil.dip2px(mContext, 6f) : 0,
                    DisplayUtil.dip2px(mContext, 6f),
                    helper.getAdapterPosition() == mData.size()-1 ? DisplayUtil.dip2px(mContext,6f) : 0, 0);
            helper.itemView.setLayoutParams(layoutParams);

            if (TextUtils.isEmpty(bean.tags)) {
                helper.setGone(R.id.tag_one, false)
                        .setGone(R.id.tag_two, false);
            } else {
                // The first two comma-separated parts fill tag_one and tag_two. A part that is
                // empty hides its slot, and a missing second part hides tag_two.
                String[] tagsList = bean.tags.split(",");
                if (tagsList.length > 0) {
                    String tag = tagsList[0];
                    boolean hasTag = !TextUtils.isEmpty(tag);
                    helper.setGone(R.id.tag_one, hasTag);
                    helper.setText(R.id.tag_one, tag);
                }
                if (tagsList.length > 1) {
                    String tag = tagsList[1];
                    boolean hasTag = !TextUtils.isEmpty(tag);
                    helper.setGone(R.id.tag_two, hasTag);
                    helper.setText(R.id.tag_two, tag);
                } else {
                    helper.setGone(R.id.tag_two, false);
                }

            }

            // The count line combines total videos and clicks into one string using the
            // video_column_index_count_format resource.
            helper.setText(R.id.name, bean.title)
                    .setText(R.id.content, bean.slogan)
                    .setText(R.id.count, mContext.getString(R.string.video_column_index_count_format,bean.totals,bean.clicks));

            ImageView imageView = (ImageView) helper.getView(R.id.image);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(bean.category_logo)
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);
        }
    }
}
