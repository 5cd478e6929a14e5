package com.quaberen.app.model.event;

/**
 * 首页弹层
 */

public class HomeRemindPopEvent {
}
