package com.quaberen.app.model.bean.tryout;

/**
 * 试吃商品（调用方未读取其中的字段）
 */
public class TryoutProductItemBean {
}
