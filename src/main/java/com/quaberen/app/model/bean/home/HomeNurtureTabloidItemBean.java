/*
 * One tabloid item with id, texts, link, thumbnail and a long create_time.
 */
package com.quaberen.app.model.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeNurtureTabloidItemBean {

    public String id;
    public String intro;
    public String title;
    public String url;
    public String thumb;
    public long create_time;
    /**
     * Gson maps the snake_case keys target_type, target_data and message_id onto these camelCase
     * fields.
     */
    @SerializedName("target_type")
    public int targetType;
    @SerializedName("target_data")
    public String targetData;
    @SerializedName("message_id")
    public String messageId;
}
