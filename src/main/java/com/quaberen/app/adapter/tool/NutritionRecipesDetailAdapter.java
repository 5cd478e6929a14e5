/*
 * Binds recipes into rows showing the recipe name and a thumbnail loaded into a rounded image view
 * through the shared image loader, with no placeholder or error drawable set on the request.
 */
package com.quaberen.app.adapter.tool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.RecipeInfoBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NutritionRecipesDetailAdapter extends BaseQuickAdapter<RecipeInfoBean.ListEntity,BaseViewHolder> {
    public NutritionRecipesDetailAdapter(List<RecipeInfoBean.ListEntity> data) {
        super(R.layout.adapter_nutrition_recipes_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipeInfoBean.ListEntity item) {
        helper.setText(R.id.name,item.recipe_name);
        RoundedImageView image = helper.getView(R.id.image);
        ImageLoader request = new ImageLoader.Builder().url(item.thumb).imgView(image).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,request);
    }
}
