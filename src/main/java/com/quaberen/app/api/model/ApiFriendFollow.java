package com.quaberen.app.api.model;

/**
 * Carries a page number and page size for a paged friend-follow request. Both are set only by the
 * constructor.
 */
public class ApiFriendFollow {
    private int page;
    private int pageSize;

    public ApiFriendFollow(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
