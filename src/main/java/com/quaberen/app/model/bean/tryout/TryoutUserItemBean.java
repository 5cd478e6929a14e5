package com.quaberen.app.model.bean.tryout;

/**
 * 试吃中奖用户（调用方未读取其中的字段）
 */
public class TryoutUserItemBean {
}
