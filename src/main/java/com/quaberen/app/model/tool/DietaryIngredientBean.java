/*
 * Plain model with an id, a name and a description, not based on BaseModel.
 */
package com.quaberen.app.model.tool;

/**
 * 一种食材的详情：名称与说明。
 */
public class DietaryIngredientBean {
    public int id;
    public String name;
    public String desc;
}
