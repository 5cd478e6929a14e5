/*
 * Plain holder pairing a category name with a category id, both strings.
 */
package com.quaberen.app.entity;

public class ToolBabyFoodEntity {
    public String cate_name ;
    public String cate_id ;

    public ToolBabyFoodEntity(String cate_name, String cate_id) {
        this.cate_name = cate_name;
        this.cate_id = cate_id;
    }
}
