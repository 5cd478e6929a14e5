/*
 * Supplies the request behind the paged list of the current user's own tryout reports, as a
 * TryoutListPresenter subclass that fills in request for each page.
 */
package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.tryout.TryoutReportItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonHttpResponse;

import javax.inject.Inject;

import io.reactivex.Flowable;

/**
 * 我的试用报告列表的 Presenter。
 */
public class UserTryoutReportPresenter extends TryoutListPresenter<TryoutReportItemBean> {

    @Inject
    public UserTryoutReportPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        super(javaRetrofitHelper);
    }

    @Override
    protected Flowable<CommonHttpResponse<CommonListItem<TryoutReportItemBean>>> request(String productId, int page) {
        // Only page and PAGE_SIZE are sent, in an ApiCommonPage; the productId argument plays no
        // part, so the list is not narrowed to one product.
        return javaRetrofitHelper.userTryoutReport(new ApiCommonPage(page, PAGE_SIZE));
    }
}
