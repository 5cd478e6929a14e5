/*
 * Event carrying one page number, set in the constructor and only read afterwards.
 */
package com.quaberen.app.event;

/**
 * 切换资讯分类页，type 即要显示的页序号。
 */
public class InfoCateEvent {

    private int type;

    public InfoCateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
