/*
 * A BaseEvent built from a code alone, passing null as BaseEvent's second argument.
 */
package com.quaberen.app.model.event;

import com.quaberen.core.base.BaseEvent;

public class HomeStatusBarEvent extends BaseEvent {
    public HomeStatusBarEvent(int code) {
        super(code, null);
    }
}
