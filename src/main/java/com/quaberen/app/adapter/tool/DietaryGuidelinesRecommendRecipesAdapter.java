package com.quaberen.app.adapter.tool;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.DietaryGuideIngredientsRecipesBean;

import java.util.List;

/**
 * 推荐食材：类型 1 是一种食材（占满一行），类型 2 是它的一个食谱（两列网格的一格）；id 为 -1 的
 * 食谱是补齐网格的空格，不显示内容。
 */
public class DietaryGuidelinesRecommendRecipesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public DietaryGuidelinesRecommendRecipesAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_dietary_guidelines_ingredient);
        addItemType(2, R.layout.item_dietary_guidelines_recipe);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 2) {
            DietaryGuideIngredientsRecipesBean recipe = (DietaryGuideIngredientsRecipesBean) item;
            helper.setVisible(R.id.image, recipe.id != -1);
        }
    }
}
