/*
 * Loads the note activity list for its view. Each loadActivities call requests page 1 with 20
 * entries, passes the reply through RxUtil's scheduler and common-result transformers, and hands
 * the unwrapped list to showActivities. Later pages are never requested.
 */
package com.quaberen.app.module.note.presenter;

import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.note.NoteActivityItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.note.contract.NoteActiveListContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 笔记活动列表页的 Presenter：第一页 20 个活动
 */
public class NoteActiveListPresenter extends RxPresenter<NoteActiveListContract.View> implements NoteActiveListContract.Presenter {
    private static final int PAGE_SIZE = 20;
    private RetrofitHelper retrofitHelper;

    @Inject
    public NoteActiveListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void loadActivities() {
        // The page is fixed at 1, so calling this again reloads the same first 20 activities
        // rather than continuing.
        addSubscribe(retrofitHelper.getNoteActivityList(new ApiCommonPage(1, PAGE_SIZE))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<NoteActivityItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<NoteActivityItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<NoteActivityItemBean> activities) {
                        // Only the inner list goes to the view; the rest of the CommonListItem
                        // wrapper is dropped.
                        mView.showActivities(activities.list);
                    }
                }));
    }
}
