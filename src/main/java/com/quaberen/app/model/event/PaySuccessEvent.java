/*
 * An order payment event holding an int type and a string id, both set in the constructor.
 */
package com.quaberen.app.model.event;

/**
 * 订单支付
 */

public class PaySuccessEvent {
    public int type;
    public String id;

    public PaySuccessEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
