package com.quaberen.app.model.event;

/**
 * 退出登录
 */

public class QuitLoginEvent {
}
