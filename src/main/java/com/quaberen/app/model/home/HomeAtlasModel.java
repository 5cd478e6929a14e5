/*
 * Holds one home atlas entry with its category name and its pictures as AtlasItemModel items in
 * picture_list. The id is kept as a string.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

import java.util.List;

public class HomeAtlasModel extends BaseModel {

    /**
     * id : 2991
     * title : 34张自然产房困难
     * top_title :
     * catname : 百科
     */
    public String url;
    public String id;
    public String thumb;
    public String title;
    public String top_title;
    public String catname;
    public List<AtlasItemModel> picture_list;
}
