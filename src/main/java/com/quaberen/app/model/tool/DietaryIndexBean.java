/*
 * Response model for the diet guide home, with both lists filled by JSON field name.
 */
package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 膳食指南首页：各条指南与推荐食材。
 */
public class DietaryIndexBean extends BaseModel {
    public List<DietaryGuideListBean> guideList;
    public List<DietaryGuideIngredientsBean> guideIngredients;
}
