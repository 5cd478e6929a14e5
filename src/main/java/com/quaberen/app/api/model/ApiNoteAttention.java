package com.quaberen.app.api.model;

/**
 * Paged request with page and page size, plus a uid. The two-argument constructor leaves uid at
 * its default of 0.
 */
public class ApiNoteAttention {
    private int page;
    private int pageSize;
    private int uid;

    public ApiNoteAttention(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public ApiNoteAttention(int uid, int page, int pageSize) {
        this.uid = uid;
        this.page = page;
        this.pageSize = pageSize;
    }
}
