/*
 * Binds album rows in the user's collection list. Each row shows the title, the article count and
 * the browse count through format strings, plus a rounded cover image.
 */
package com.quaberen.app.module.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.home.subject.SubjectItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

/**
 * 描述：『我的-收藏』--『专辑』--adapter
 */
public class UserCollectionAdapter extends BaseQuickAdapter<SubjectItemBean, BaseViewHolder> {

    public UserCollectionAdapter(List<SubjectItemBean> data) {
        super(R.layout.item_user_collection_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectItemBean item) {
        // A null item binds nothing, so the recycled row keeps whatever its views already held.
        if (item != null) {
            helper.setText(R.id.title, item.title)
                    .setText(R.id.album_count, mContext.getString(R.string.subject_count_count_format1, item.articles))
                    .setText(R.id.count, mContext.getString(R.string.subject_count_read_format, item.vmBrowsers))
            ;
            // The cover URL is passed through OssThumbUtil.getMicroUrl before loading, and the
            // image is drawn with corners of 3dp converted to pixels.
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.coverImg))
                    .imgView((ImageView) helper.getView(R.id.image))
                    .build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
        }
    }
}
