/*
 * Holds the requested tab as an int type; the constructor passes any value through unchecked.
 */
package com.quaberen.app.model.event;

/**
 * 首页切到对应tab
 * 0=首页流，1=工具Tab，2=资讯Tab，3=笔记Tab，4=我的Tab
 */

public class HomeTabEvent {
    public int type;

    public HomeTabEvent(int type) {
        this.type = type;
    }
}
