/*
 * Binds each category entry of the forum index to a row of adapter_community_category_item,
 * setting its title and loading its icon from getImg_url. Unlike the other image rows here, the
 * loader sets no placeholder or circle option.
 */
package com.quaberen.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.ForumIndexEntity;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

public class ForumIndexCategoryAdapter extends BaseQuickAdapter<ForumIndexEntity.DataEntity.CategoryEntity, BaseViewHolder> {
    public ForumIndexCategoryAdapter(List<ForumIndexEntity.DataEntity.CategoryEntity> data) {
        super(R.layout.adapter_community_category_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumIndexEntity.DataEntity.CategoryEntity item) {
        helper.setText(R.id.category_title, item.getName());
        ImageView iv = (ImageView) helper.getView(R.id.category_icon);
        // A loader is built on every bind, so a reused icon view is pointed at this item's URL.
        ImageLoader loader = new ImageLoader.Builder()
                .url(item.getImg_url())
                .imgView(iv)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
    }
}
