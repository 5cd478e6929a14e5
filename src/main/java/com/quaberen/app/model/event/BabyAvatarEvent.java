package com.quaberen.app.model.event;

/**
 * 宝宝头像更换 事件
 */

public class BabyAvatarEvent {
}
