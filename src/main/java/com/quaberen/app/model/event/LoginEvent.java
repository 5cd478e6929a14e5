/*
 * A BaseEvent that carries an extra requestCode beside its code, passing null as BaseEvent's
 * second argument.
 */
package com.quaberen.app.model.event;

import com.quaberen.core.base.BaseEvent;

/**
 * 登陆事件
 */

public class LoginEvent extends BaseEvent {
    public int requestCode;

    public LoginEvent(int code, int requestCode) {
        super(code, null);
        this.requestCode = requestCode;
    }
}
