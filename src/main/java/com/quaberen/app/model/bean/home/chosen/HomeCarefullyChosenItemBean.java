/*
 * Holds one small item of a chosen group. Gson also fills title from recipe_name and thumb from
 * coverImg.
 */
package com.quaberen.app.model.bean.home.chosen;

import com.google.gson.annotations.SerializedName;

public class HomeCarefullyChosenItemBean {
    public String id;
    @SerializedName(value = "title", alternate = {"recipe_name"})
    public String title;
    @SerializedName(value = "thumb", alternate = {"coverImg"})
    public String thumb;
    public String browsers;

}
