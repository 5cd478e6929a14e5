/*
 * Fetches one page of topics in a category for SubjectIndexListFragment. getData requests page
 * `page` with PAGE_SIZE items, goes through the shared scheduler and result transformers, and
 * passes the list back with the page number it asked for.
 */
package com.quaberen.app.module.home.subject.presenter;

import com.quaberen.app.model.bean.home.subject.SubjectItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.subject.fragment.SubjectIndexListFragment;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * 专题列表的 Presenter：一个分类的专题，按页。
 */
public class SubjectIndexListPresenter extends RxPresenter<SubjectIndexListFragment> {
    /**
     * Number of items requested per page; every getData call sends this same value.
     */
    public static final int PAGE_SIZE = 20;
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public SubjectIndexListPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    /**
     * page is final so the anonymous subscriber can capture it and pass it back in setData. Each
     * response is then tied to the page that was requested, even when several requests are in
     * flight.
     */
    public void getData(String specialType, String specialId, final int page) {
        addSubscribe(javaRetrofitHelper.getSubjectList(specialType, specialId, page, PAGE_SIZE)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<SubjectItemBean>>(mView) {
                    @Override
                    public void onNext(List<SubjectItemBean> list) {
                        mView.setData(list, page);
                    }
                }));
    }
}
