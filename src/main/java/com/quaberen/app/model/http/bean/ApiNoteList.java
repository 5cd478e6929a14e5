/*
 * Mutable holder of list query fields, including its own page and pageSize, which callers fill in
 * directly.
 */
package com.quaberen.app.model.http.bean;

public class ApiNoteList {
    public int cat_id;
    public String last_refresh;
    public int page;
    public int pageSize;
    public String show_type;
    public String topic_id;
}
