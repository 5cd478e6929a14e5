package com.quaberen.app.model.event;

/**
 * 签到后事件
 */

public class KillMyStateEvent {
}
