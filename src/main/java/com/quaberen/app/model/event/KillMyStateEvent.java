package com.quaberen.app.model.event;

/**
 * 状态设置完成后关闭 MyStateActivity 的事件
 */

public class KillMyStateEvent {
}
