/*
 * Supplies the request behind a paged list of one tryout product's winners: TryoutListPresenter
 * calls request with a product id and a page, and this subclass passes them on to
 * JavaRetrofitHelper.
 */
package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.tryout.TryoutUserItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.bean.ApiTryoutReportList;
import com.quaberen.app.model.http.response.CommonHttpResponse;

import javax.inject.Inject;

import io.reactivex.Flowable;

/**
 * 一个试用商品的中签名单的 Presenter。
 */
public class TryoutUserListPresenter extends TryoutListPresenter<TryoutUserItemBean> {

    @Inject
    public TryoutUserListPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        super(javaRetrofitHelper);
    }

    @Override
    protected Flowable<CommonHttpResponse<CommonListItem<TryoutUserItemBean>>> request(String productId, int page) {
        // Page, PAGE_SIZE and product id are wrapped together in one ApiTryoutReportList object
        // instead of being passed as separate arguments.
        return javaRetrofitHelper.userTryoutUserList(new ApiTryoutReportList(page, PAGE_SIZE, productId));
    }
}
