package com.quaberen.app.api.model;

/**
 * Request for a paged user search by nickname, with page number and page size set once in the
 * constructor.
 */
public class ApiUserSearch {
    private String nickname;
    private int page;
    private int pageSize;

    public ApiUserSearch(String nickname, int page, int pageSize) {
        this.nickname = nickname;
        this.page = page;
        this.pageSize = pageSize;
    }
}
