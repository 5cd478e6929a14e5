package com.quaberen.app.model.bean.home.encyclopedia;

/**
 * 首页精选中的百科（调用方未读取其中的字段）
 */
public class HomeEncyclopediaItemBean {
}
