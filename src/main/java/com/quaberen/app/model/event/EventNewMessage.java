package com.quaberen.app.model.event;

/**
 * 新消息事件
 */

public class EventNewMessage {
}
