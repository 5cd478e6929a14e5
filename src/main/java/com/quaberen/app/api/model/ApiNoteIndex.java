/*
 * Two constructors serve two uses. One sets id and type, the other sets uid, and both set page and
 * pageSize. Fields the chosen constructor skips stay null.
 */
package com.quaberen.app.api.model;

/**
 * 笔记详情 / 评论详情（id、type）或某用户的笔记列表（uid），分页以字符串发送。
 */
public class ApiNoteIndex {
    private String id;
    private String type;
    private String uid;
    private String page;
    private String pageSize;

    public ApiNoteIndex(String id, String type, String page, String pageSize) {
        this.id = id;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Its three strings go to uid, page and pageSize, while the four-argument form starts with id.
     */
    public ApiNoteIndex(String uid, String page, String pageSize) {
        this.uid = uid;
        this.page = page;
        this.pageSize = pageSize;
    }
}
