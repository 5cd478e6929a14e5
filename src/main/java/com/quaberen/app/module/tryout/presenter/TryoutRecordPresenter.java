/*
 * Supplies the request for the user's own applications. productId is ignored, and only the page
 * number with PAGE_SIZE is sent.
 */
package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.tryout.TryoutRecordItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonHttpResponse;

import javax.inject.Inject;

import io.reactivex.Flowable;

/**
 * 我的试用申请列表的 Presenter。
 */
public class TryoutRecordPresenter extends TryoutListPresenter<TryoutRecordItemBean> {

    @Inject
    public TryoutRecordPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        super(javaRetrofitHelper);
    }

    @Override
    protected Flowable<CommonHttpResponse<CommonListItem<TryoutRecordItemBean>>> request(String productId, int page) {
        // Page numbers start at 1, as the list views request.
        return javaRetrofitHelper.userTryoutRecord(new ApiCommonPage(page, PAGE_SIZE));
    }
}
