/*
 * Carries a single public int type assigned by the constructor.
 */
package com.quaberen.app.event;

public class GrowingAddSuccessEvent {
    public GrowingAddSuccessEvent(int type) {
        this.type = type;
    }

    public int type;
}
