/*
 * Loads one topic's detail for SubjectDetailActivity. getData asks JavaRetrofitHelper for the
 * topic by id and applies the shared scheduler and result transformers. It then hands the
 * SubjectThumbIndexBean to the view's setData. The subscription goes through addSubscribe so
 * RxPresenter keeps track of it with the presenter's other requests.
 */
package com.quaberen.app.module.home.subject.presenter;

import com.quaberen.app.model.bean.home.subject.SubjectThumbIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.subject.activity.SubjectDetailActivity;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 专题详情的 Presenter：专题和它的文章。
 */
public class SubjectDetailPresenter extends RxPresenter<SubjectDetailActivity> {
    private JavaRetrofitHelper javaRetrofitHelper;
    private RetrofitHelper retrofitHelper;

    @Inject
    public SubjectDetailPresenter(JavaRetrofitHelper javaRetrofitHelper, RetrofitHelper retrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        this.retrofitHelper = retrofitHelper;
    }

    public void getData(String topicId) {
        // The transformers run in this order, and onNext then receives the SubjectThumbIndexBean.
        // Errors are left to CommonSubscriber, which is given the view.
        addSubscribe(javaRetrofitHelper.getSubjectThumbIndex(topicId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<SubjectThumbIndexBean>(mView) {
                    @Override
                    public void onNext(SubjectThumbIndexBean bean) {
                        mView.setData(bean);
                    }
                }));
    }
}
