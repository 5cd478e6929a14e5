/*
 * Loads the hot topic list for the note topic category screen and hands its list field to the
 * view. loadTopics fetches on an io thread, unwraps the response on the main thread through
 * RxUtil, and registers the subscription so that detaching the view disposes it.
 */
package com.quaberen.app.module.note.presenter;

import com.quaberen.app.model.bean.note.NoteTopicListBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.note.contract.NoteTopicContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 笔记专题分类页的 Presenter：热门话题
 */
public class NoteTopicCategoryPresenter extends RxPresenter<NoteTopicContract.CategoryView> implements NoteTopicContract.CategoryPresenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public NoteTopicCategoryPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void loadTopics() {
        // A failed code ends the stream with an ApiException handed to CommonSubscriber. A success
        // with no data completes without onNext, so showTopics is not called.
        addSubscribe(retrofitHelper.getHotTopicList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteTopicListBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteTopicListBean>(mView) {
                    @Override
                    public void onNext(NoteTopicListBean bean) {
                        mView.showTopics(bean.list);
                    }
                }));
    }
}
