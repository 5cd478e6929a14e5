package com.quaberen.app.event;

/**
 * @brife 排卵 刷新页面信息
 */
public class OvulationRefreshEvent {
}
