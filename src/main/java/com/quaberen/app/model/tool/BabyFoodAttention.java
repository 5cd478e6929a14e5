/*
 * Response model wrapping one text field for the category's notes.
 */
package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

/**
 * 辅食分类的注意事项。
 */
public class BabyFoodAttention extends BaseModel {
    public String content;
}
