package com.quaberen.app.model.bean.tryout;

/**
 * 试吃中心首页（调用方未读取其中的字段）
 */
public class TryoutCenterIndexBean {
}
