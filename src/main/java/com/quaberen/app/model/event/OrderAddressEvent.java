/*
 * A BaseEvent for an order that carries either an address id or an order status, depending on
 * which constructor runs.
 */
package com.quaberen.app.model.event;

import com.quaberen.core.base.BaseEvent;

public class OrderAddressEvent extends BaseEvent {
    public String orderId;
    public String addressId;
    public int orderStatus;

    /**
     * Leaves orderStatus at 0.
     */
    public OrderAddressEvent(int code, String orderId, String addressId) {
        super(code, null);
        this.orderId = orderId;
        this.addressId = addressId;
    }

    /**
     * Leaves addressId null; the other constructor leaves orderStatus at 0 instead.
     */
    public OrderAddressEvent(int code, String orderId, int orderStatus) {
        super(code, null);
        this.orderId = orderId;
        this.orderStatus = orderStatus;
    }
}
