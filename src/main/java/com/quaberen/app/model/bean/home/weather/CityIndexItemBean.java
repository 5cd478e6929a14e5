package com.quaberen.app.model.bean.home.weather;

/**
 * 天气城市列表（调用方未读取其中的字段）
 */
public class CityIndexItemBean {
}
