package com.quaberen.app.event;

/**
 * @brife 退出App 统一标识
 */
public class ExitEvent {
}
