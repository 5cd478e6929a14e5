/*
 * Paged search request that matches on nickname, with page and pageSize kept by ApiCommonPage.
 */
package com.quaberen.app.model.http.bean;

import com.quaberen.app.api.model.ApiCommonPage;

public class ApiUserSearch extends ApiCommonPage {
    public String nickname;

    public ApiUserSearch(String nickname, int page, int pageSize) {
        super(page, pageSize);
        this.nickname = nickname;
    }
}
