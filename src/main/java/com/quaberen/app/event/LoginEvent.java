/*
 * Hands type to BaseEvent with a null second argument and keeps a public requestCode.
 */
package com.quaberen.app.event;

import com.quaberen.core.base.BaseEvent;

public class LoginEvent extends BaseEvent{

    public int requestCode;

    public LoginEvent(int type,int requestCode) {
        super(type, null);
        this.requestCode = requestCode;
    }

}
