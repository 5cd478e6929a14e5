/*
 * Fetches one page of comments, 20 at a time, for a content id and comment type, and hands it to
 * CommonCommentListActivity. The page parameter is final so the callback can pass the requested
 * number back with the result; that is how the activity tells a first page from a later one.
 */
package com.quaberen.app.module.common.presenter;

import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiCommentList;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.model.note.NoteCommentListBean;
import com.quaberen.app.module.common.activity.CommonCommentListActivity;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 评论列表的 Presenter：按内容 id 与评论类型，每页 20 条。
 */
public class CommonCommentListPresenter extends RxPresenter<CommonCommentListActivity> {
    private RetrofitHelper retrofitHelper;

    @Inject
    public CommonCommentListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void getData(String id, String type, final int page) {
        // The request runs through RxUtil's scheduler and common-result transformers before the
        // subscriber sees the bean.
        addSubscribe(retrofitHelper.getCommentList(new ApiCommentList(id, type, page, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteCommentListBean>(mView) {
                    @Override
                    public void onNext(NoteCommentListBean bean) {
                        mView.setData(bean, page);
                    }
                }));
    }
}
