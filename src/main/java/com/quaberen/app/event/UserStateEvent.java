package com.quaberen.app.event;

/**
 * 用户状态信息通知
 */
public class UserStateEvent {

}
