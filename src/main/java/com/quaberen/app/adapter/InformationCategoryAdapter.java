/*
 * Binds article list entries to a single row with title, read count and thumbnail. The thumbnail
 * request sets only an error drawable, with no placeholder.
 */
package com.quaberen.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.InfoListEntity;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

public class InformationCategoryAdapter
        extends BaseQuickAdapter<InfoListEntity.DataEntity.ListEntity, BaseViewHolder> {


    public InformationCategoryAdapter(List<InfoListEntity.DataEntity.ListEntity> datas) {
        super(R.layout.adapter_info_cate_list_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoListEntity.DataEntity.ListEntity item) {
        helper.setText(R.id.title, item.getTitle());
        // A null view count is shown as "0" through the same format string, so the label never
        // shows a missing value.
        if (item.getViews() == null) {
            helper.setText(R.id.read_count,mContext.getString(R.string.read_count_format, "0"));
        }else {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format, item.getViews()));
        }
        ImageView image = helper.getView(R.id.image);
        // If loading the thumb URL fails, the image falls back to the loading-default drawable.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.getThumb())
                .errorHolder(R.drawable.ic_info_loading_def)
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);
    }
}
