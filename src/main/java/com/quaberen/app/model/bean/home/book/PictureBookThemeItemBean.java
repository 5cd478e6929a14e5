/*
 * Holds one picture-book theme: an id, a name and two picture links.
 */
package com.quaberen.app.model.bean.home.book;

public class PictureBookThemeItemBean {
    public String theme_id;
    public String theme_name;
    public String theme_picture;
    public String theme_picture_big;


}
