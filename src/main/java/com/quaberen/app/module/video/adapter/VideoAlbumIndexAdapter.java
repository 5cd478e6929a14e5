/*
 * Binds video album entries into list rows, each showing a title, play time, click count and a
 * cover image with rounded corners. The base quick adapter calls convert for each row it shows and
 * reuses its view holder.
 */
package com.quaberen.app.module.video.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class VideoAlbumIndexAdapter extends BaseQuickAdapter<VideoItemBean,BaseViewHolder> {

    public VideoAlbumIndexAdapter(@Nullable List<VideoItemBean> data) {
        super(R.layout.item_video_album_index_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemBean bean) {
        // Each row gets 12dp side padding and 20dp bottom padding. Only the first data row also
        // gets 20dp top padding; it is the row whose adapter position equals the header count (1
        // with a header, 0 without). Other rows reset top padding to 0, so a recycled view does
        // not keep it.
        helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 12),
                helper.getAdapterPosition() == getHeaderLayoutCount() ? DisplayUtil.dip2px(mContext, 20) : 0,
                DisplayUtil.dip2px(mContext, 12),
                DisplayUtil.dip2px(mContext, 20));
        if (bean != null) {
            helper.setText(R.id.title, bean.title)
                    .setText(R.id.perspective_time, bean.play_time)
                    .setText(R.id.play_count, bean.click);

            ImageView imageView = (ImageView) helper.getView(R.id.image);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(bean.picture)
                    .imgView(imageView)
                    .build();
            // The 3dp corner radius is converted to pixels with dip2px before it is passed in.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3f));
        }
    }
}
