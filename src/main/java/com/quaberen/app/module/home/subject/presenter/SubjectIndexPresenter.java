/*
 * Loads the topic categories for SubjectIndexActivity. It makes one request with no arguments,
 * passes it through the shared scheduler and result transformers, and delivers the
 * SubjectIndexBean to the view's setData.
 */
package com.quaberen.app.module.home.subject.presenter;

import com.quaberen.app.model.bean.home.subject.SubjectIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.subject.activity.SubjectIndexActivity;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 全部专题的 Presenter：专题的分类。
 */
public class SubjectIndexPresenter extends RxPresenter<SubjectIndexActivity> {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public SubjectIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    /**
     * Each call adds a new subscription, so repeated calls send repeated requests, and each result
     * calls setData again.
     */
    public void getData() {
        addSubscribe(javaRetrofitHelper.getSubjectIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<SubjectIndexBean>(mView) {
                    @Override
                    public void onNext(SubjectIndexBean bean) {
                        mView.setData(bean);
                    }
                }));
    }
}
