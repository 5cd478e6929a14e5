/*
 * An event that carries one int type, set through the constructor.
 */
package com.quaberen.app.model.event;

/**
 * 成长记录添加成功
 */

public class GrowingAddSuccessEvent {
    public int type;

    public GrowingAddSuccessEvent(int type) {
        this.type = type;
    }
}
