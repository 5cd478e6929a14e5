/*
 * Plain model of one list row, its fields named after the JSON keys.
 */
package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

/**
 * 一道辅食：名称、简介与小图。
 */
public class BabyFoodList extends BaseModel {
    public String name;
    public String introduction;
    public String small_picture;
}
