/*
 * A plain holder of three text fields with getters only; nothing here sets them, so any of them
 * may be null.
 */
package com.quaberen.app.entity;

/**
 * 一条热点/知识条目：标题、内容与配图地址。
 */
public class Hotspot {

    private String title;
    private String content;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
