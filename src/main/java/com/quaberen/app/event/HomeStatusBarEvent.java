/*
 * Passes an int code to BaseEvent, always with null as the second argument.
 */
package com.quaberen.app.event;

import com.quaberen.core.base.BaseEvent;

/**
 * des: 首页状态栏状态改变
 */
public class HomeStatusBarEvent extends BaseEvent{

    public HomeStatusBarEvent(int code){
        super(code,null);
    }

}
