/*
 * One marquee line holds only a title string.
 */
package com.quaberen.app.model.bean.tryout;

/**
 * 滚动公告的一条
 */
public class TryoutMarqueeItemBean {
    public String title;
}
