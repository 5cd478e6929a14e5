/*
 * Request keyed by city_name; city_id is set only through the two-argument constructor and is
 * otherwise null.
 */
package com.quaberen.app.model.http.bean;

public class ApiWeatherIndex {

    public ApiWeatherIndex(String city_name) {

        this.city_name = city_name;
    }

    public String city_name;

    public String city_id;

    public ApiWeatherIndex(String city_name,String city_id){
        this.city_name=city_name;
        this.city_id=city_id;
    }
}
