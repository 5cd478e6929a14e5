package com.quaberen.app.model.event;

/**
 * 登录成功 事件
 */

public class LoginSuccessEvent {
}
