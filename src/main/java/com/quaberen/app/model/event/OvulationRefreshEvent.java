package com.quaberen.app.model.event;

/**
 * 排卵日首页刷新
 */

public class OvulationRefreshEvent {
}
