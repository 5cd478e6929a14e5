/*
 * Lays out recommended ingredients with their recipes. The data starts as ingredient entries of
 * type 1, and the constructor expands each one so its type 2 recipe children are inserted right
 * after it. convert then casts each entry according to its view type and fills in its name and
 * thumbnail.
 */
package com.quaberen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.DietaryGuideIngredientsBean;
import com.quaberen.app.model.tool.DietaryGuideIngredientsRecipesBean;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 推荐食材：类型 1 是一种食材（占满一行，名称和图片），类型 2 是它的一个食谱（两列网格的一格，名称和图片），
 * 每种食材下展开它的食谱；id 为 -1 的食谱是补齐网格的空格，不显示内容。
 */
public class DietaryGuidelinesRecommendRecipesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public DietaryGuidelinesRecommendRecipesAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_dietary_guidelines_ingredient);
        addItemType(2, R.layout.item_dietary_guidelines_recipe);
        // from the last ingredient up, so the positions of those above stay as they are
        for (int i = getData().size() - 1; i >= 0; i--) {
            expand(i);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 2) {
            DietaryGuideIngredientsRecipesBean recipe = (DietaryGuideIngredientsRecipesBean) item;
            // A filler recipe (id -1) has its image made invisible rather than gone, so the cell
            // keeps its size in the grid.
            helper.setVisible(R.id.image, recipe.id != -1);
            helper.setText(R.id.name, recipe.recipe_name);
            ImageLoaderUtil.getInstance().loadImage(mContext, recipe.thumb, (ImageView) helper.getView(R.id.image));
        } else {
            DietaryGuideIngredientsBean ingredient = (DietaryGuideIngredientsBean) item;
            helper.setText(R.id.name, ingredient.name);
            ImageLoaderUtil.getInstance().loadImage(mContext, ingredient.thumb, (ImageView) helper.getView(R.id.image));
        }
    }
}
