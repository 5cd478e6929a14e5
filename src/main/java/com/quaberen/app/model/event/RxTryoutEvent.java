/*
 * A wish-list action event carrying actionType, an item id and an int value, all set in the
 * constructor.
 */
package com.quaberen.app.model.event;

public class RxTryoutEvent {
    /**
     * actionType:0-加心愿；1-减心愿；2-心愿单减单个心愿；3、心愿单减多个心愿
     */
    public int actionType;
    public String id;
    public int value;

    public RxTryoutEvent(int actionType, String id, int value) {
        this.actionType = actionType;
        this.id = id;
        this.value = value;
    }
}
