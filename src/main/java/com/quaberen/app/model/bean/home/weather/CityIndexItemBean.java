/*
 * Plain public fields; city_id is text, not a number.
 */
package com.quaberen.app.model.bean.home.weather;

/**
 * 天气城市列表的一项：城市名与城市 id
 */
public class CityIndexItemBean {
    public String city;
    public String city_id;
}
