/*
 * Event carrying a measured width, height and article id, fixed at construction. For example,
 * width 300 and height 600 means the height is twice the width.
 */
package com.quaberen.app.event;

/**
 * 网页内容量好了：宽、高与所属文章 id，用来按比例设置 WebView 的高度。
 */
public class WebViewMeasureEvent {

    private int width;
    private int height;
    private String id;

    public WebViewMeasureEvent(int width, int height, String id) {
        this.width = width;
        this.height = height;
        this.id = id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }
}
