/*
 * Supplies the request behind a paged list of one tryout product's reports: TryoutListPresenter
 * calls request with a product id and a page, and this subclass asks JavaRetrofitHelper for that
 * page of PAGE_SIZE reports.
 */
package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.tryout.TryoutReportItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonHttpResponse;

import javax.inject.Inject;

import io.reactivex.Flowable;

/**
 * 一个试用商品的报告列表的 Presenter。
 */
public class TryoutReportListPresenter extends TryoutListPresenter<TryoutReportItemBean> {

    @Inject
    public TryoutReportListPresenter(JavaRetrofitHelper javaRetrofitHelper, RetrofitHelper retrofitHelper) {
        super(javaRetrofitHelper);
    }

    @Override
    protected Flowable<CommonHttpResponse<CommonListItem<TryoutReportItemBean>>> request(String productId, int page) {
        // The helper takes page, size and product id in that order, which differs from the order
        // request receives them in.
        return javaRetrofitHelper.tryoutReportList(page, PAGE_SIZE, productId);
    }
}
