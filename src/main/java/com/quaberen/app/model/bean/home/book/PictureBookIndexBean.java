/*
 * Groups a list of picture-book categories with one theme in a single response object.
 */
package com.quaberen.app.model.bean.home.book;

import java.util.List;

public class PictureBookIndexBean {
    public List<PictureBookCateItemBean> cate;
    public PictureBookThemeItemBean theme;

}
