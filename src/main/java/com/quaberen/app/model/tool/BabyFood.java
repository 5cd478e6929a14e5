/*
 * Response model whose public fields match the JSON keys: the item rows, the page count and a
 * block of notes.
 */
package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 宝宝辅食某一分类的一页：辅食列表、总页数与注意事项。
 */
public class BabyFood extends BaseModel {
    public List<BabyFoodList> list;
    public int totalPage;
    public BabyFoodAttention attention;
}
