/*
 * Section heading with a title and a section code: 1 voice, 2 video, 3 article.
 */
package com.quaberen.app.model.bean.home;

public class GestationWeekDetailTitleBean {
    public static final int TITLE_VOICE = 1;
    public static final int TITLE_VIDEO = 2;
    public static final int TITLE_ARTICLE = 3;
    public int type;
    public String title;

    public GestationWeekDetailTitleBean(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
