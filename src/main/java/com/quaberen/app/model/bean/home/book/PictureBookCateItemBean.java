/*
 * Holds one picture-book category as a plain id and display name.
 */
package com.quaberen.app.model.bean.home.book;

public class PictureBookCateItemBean {
    public String cate_id;
    public String cate_name;

}
