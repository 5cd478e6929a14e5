/*
 * Reuses the tryout center presenter unchanged, so the success screen loads tryout center pages of
 * 20 through the same getData.
 */
package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;

import javax.inject.Inject;

/**
 * 申请成功页的 Presenter：再看看其他正在进行的试用（试用中心的第一页）。
 */
public class TryoutApplySuccessPresenter extends TryoutCenterPresenter {

    @Inject
    public TryoutApplySuccessPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        super(javaRetrofitHelper);
    }
}
