/*
 * Binds video column entries into rows that show a name, slogan, video and play counts, a logo
 * image and up to two tags. The tags come from a comma-separated tags string. On most binds each
 * tag view is explicitly shown or hidden, so a recycled row usually drops the previous entry's
 * tags.
 */
package com.quaberen.app.module.video.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.video.VideoColumnIndexItemBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class VideoColumnIndexAdapter extends BaseQuickAdapter<VideoColumnIndexItemBean,BaseViewHolder> {

    public VideoColumnIndexAdapter(@Nullable List<VideoColumnIndexItemBean> data) {
        super(R.layout.item_video_column_index_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoColumnIndexItemBean bean) {
        if (bean != null) {
            helper.setText(R.id.name, bean.title)
                    .setText(R.id.content, bean.slogan)
                    .setText(R.id.video_count, bean.totals)
                    .setText(R.id.play_count, bean.clicks);


            ImageView imageView = (ImageView) helper.getView(R.id.image);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(bean.category_logo)
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

            // setGone(id, false) hides the view, so when there are no tags both tag slots are
            // hidden.
            if (TextUtils.isEmpty(bean.tags)) {
                helper.setGone(R.id.tag_one,false)
                        .setGone(R.id.tag_two,false);
            }else {
                // Only the first two comma-separated parts are used. For example, "a,b,c" shows a
                // and b. "a" shows a and hides the second slot. ",b" hides the first slot because
                // its part is empty, and shows b.
                String[] tagsList = bean.tags.split(",");
                if (tagsList.length > 0) {
                    String tag = tagsList[0];
                    boolean hasTag = !TextUtils.isEmpty(tag);
                    helper.setGone(R.id.tag_one,hasTag);
                    helper.setText(R.id.tag_one,tag);
                }
                if (tagsList.length > 1) {
                    String tag = tagsList[1];
                    boolean hasTag = !TextUtils.isEmpty(tag);
                    helper.setGone(R.id.tag_two,hasTag);
                    helper.setText(R.id.tag_two,tag);
                } else {
                    helper.setGone(R.id.tag_two,false);
                }
            }
        }

    }
}
