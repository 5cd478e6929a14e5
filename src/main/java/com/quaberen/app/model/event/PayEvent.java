/*
 * A payment event with a code and an optional type; the one-argument constructor leaves type at 0.
 */
package com.quaberen.app.model.event;

/**
 * 支付
 */

public class PayEvent {
    public int code;
    public int type;

    public PayEvent(int code) {
        this.code = code;
    }

    public PayEvent(int code, int type) {
        this.code = code;
        this.type = type;
    }
}
