/*
 * Fills a recipe row with name, introduction, a date tag and a small picture. The date tag comes
 * from formatting tool_mother_recipes_date_format with the entry's index converted to an Integer.
 * The picture is loaded through ImageLoaderUtil with no placeholder or error image set.
 */
package com.quaberen.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.ToolMotherRecipesListEntity;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * Description: 产妇食谱
 */

public class ToolMotherRecipesAdapter extends BaseQuickAdapter<ToolMotherRecipesListEntity.DataEntity.ListEntity, BaseViewHolder> {
    public ToolMotherRecipesAdapter(List<ToolMotherRecipesListEntity.DataEntity.ListEntity> list) {
        super(R.layout.adapter_tool_mother_recipes_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolMotherRecipesListEntity.DataEntity.ListEntity item) {
        helper.setText(R.id.title, item.getName())
                .setText(R.id.content, item.getIntroduction());
        // getString takes its format arguments as varargs, so the Integer is passed as the single
        // argument the string's placeholder refers to.
        helper.setText(R.id.date_tag, mContext.getResources().getString(R.string.tool_mother_recipes_date_format, Integer.valueOf(item.getIndex())));
        ImageView imageView = helper.getView(R.id.image);

        ImageLoader loader = new ImageLoader.Builder()
                .url(item.getSmall_picture())
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
    }
}
