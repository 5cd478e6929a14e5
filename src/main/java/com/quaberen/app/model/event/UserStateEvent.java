package com.quaberen.app.model.event;

/**
 * 用户状态事件
 */

public class UserStateEvent {
}
