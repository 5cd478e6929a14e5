package com.quaberen.app.event;

/**
 * des: 首页提示弹框Event
 */
public class HomeRemindPopEvent {

}
