/*
 * Holds one cartoon item as public string fields. Even the numeric id is kept as a string, so it
 * compares as text, not as a number.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

public class CartoonDataModel extends BaseModel {

    /**
     * id : 1164
     * title : 聪明的乖兔子
     * top_title :
     * manga_desc : 乖兔子七巧板（完结）
     */

    public String id;
    public String title;
    public String top_title;
    public String thumb;
    public String manga_desc;
    public String url;

}
