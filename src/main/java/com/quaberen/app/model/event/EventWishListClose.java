package com.quaberen.app.model.event;

/**
 * 关闭心愿单主界面的事件
 */

public class EventWishListClose {


}
