package com.quaberen.app.event;

/**
 * des: 首次登录成功
 */
public class FirstLoginSuccessEvent {

}
