package com.quaberen.app.model.event;

import com.quaberen.core.base.BaseEvent;

/**
 * 手机号绑定
 */

public class MobileBindEvent extends BaseEvent {
}
