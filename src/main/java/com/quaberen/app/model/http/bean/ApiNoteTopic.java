/*
 * Carries a topic_name with its own page and pageSize fields instead of extending ApiCommonPage.
 */
package com.quaberen.app.model.http.bean;

public class ApiNoteTopic {
    public int page;
    public int pageSize;
    public String topic_name;

    public ApiNoteTopic(String topic_name, int page, int pageSize) {
        this.topic_name = topic_name;
        this.page = page;
        this.pageSize = pageSize;
    }
}
