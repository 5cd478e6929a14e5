/*
 * Loads a tryout report by its id as a NoteDetailBean and passes it to the view's setData. The
 * view reads the author and body from notes_info and the rows from comment_list. The request goes
 * through the shared scheduler and result-unwrapping transformers and is registered with
 * addSubscribe.
 */
package com.quaberen.app.module.tryout.presenter;

import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiTryoutReportDetail;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.model.note.NoteDetailBean;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.tryout.contract.TryoutReportDetailContract;

import javax.inject.Inject;

/**
 * 试用报告详情的 Presenter：报告（一篇笔记）和它的前 5 条评论。
 */
public class TryoutReportDetailPresenter extends RxPresenter<TryoutReportDetailContract.View> implements TryoutReportDetailContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;
    private RetrofitHelper retrofitHelper;

    @Inject
    public TryoutReportDetailPresenter(JavaRetrofitHelper javaRetrofitHelper, RetrofitHelper retrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(String reportId) {
        addSubscribe(javaRetrofitHelper.userTryoutReportDetail(new ApiTryoutReportDetail(reportId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteDetailBean>(mView) {
                    @Override
                    public void onNext(NoteDetailBean data) {
                        mView.setData(data);
                    }
                }));
    }
}
