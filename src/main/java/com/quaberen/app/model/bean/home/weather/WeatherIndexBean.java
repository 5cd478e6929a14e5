/*
 * Plain public fields; temp and weather_img are text, and fromDetail defaults to false.
 */
package com.quaberen.app.model.bean.home.weather;

/**
 * 天气；fromDetail 为 true 表示来自天气详情页选择的城市，不是定位得到的
 */
public class WeatherIndexBean {
    public String city;
    public String weather;
    public String temp;
    public String weather_img;
    public boolean fromDetail;
}
