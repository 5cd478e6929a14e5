package com.quaberen.app.model.bean.tryout;

/**
 * 详情内容的一段（调用方未读取其中的字段）
 */
public class TryoutDetailContentItemBean {
}
