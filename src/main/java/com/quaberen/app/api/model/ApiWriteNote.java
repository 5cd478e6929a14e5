/*
 * Holds note content, pictures, topic and the coordinates as strings. The single constructor takes
 * all five in field order, with longitude before latitude.
 */
package com.quaberen.app.api.model;

/**
 * 发表笔记：内容、图片地址、话题与经纬度；后几项可为 null。
 */
public class ApiWriteNote {
    private String content;
    private String pictures;
    private String topic;
    private String longitude;
    private String latitude;

    public ApiWriteNote(String content, String pictures, String topic, String longitude, String latitude) {
        this.content = content;
        this.pictures = pictures;
        this.topic = topic;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
