package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 推荐食谱。type 1 is a pregnancy recipe, anything else a mother recipe; nutrition is a
 * comma-separated tag list.
 */
public class HomeFoodModel extends BaseModel {
    public String id;
    public int type;
    public String name;
    public String introduction;
    public String small_picture;
    public String nutrition;
}
