/*
 * Pages through the users who liked a user's notes, 20 per page, and follows a user from that
 * list. loadData stores userId and sort and restarts at page 1. loadMoreData reuses them for the
 * next page, so loadData must run first. Once a view is attached, RxNoteEvent bus events are
 * forwarded to it.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiNoteDetail;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserSupportListContract;

import javax.inject.Inject;

/**
 * 点赞列表的 Presenter：给一个用户的笔记点过赞的人，每页 20 个。
 */
public class UserSupportListPresenter extends RxPresenter<UserSupportListContract.View> implements UserSupportListContract.Presenter {
    private static final int PAGE_SIZE = 20;
    private RetrofitHelper retrofitHelper;
    /**
     * userId and sort are kept from loadData so that later loadMoreData calls ask for the same
     * list.
     */
    private String userId;
    private String sort;
    /**
     * The page number of the last request, starting at 1. A failed load-more request rolls it
     * back.
     */
    private int page;

    @Inject
    public UserSupportListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void attachView(UserSupportListContract.View view) {
        // The bus subscription is made only after super.attachView, because the CommonSubscriber
        // below takes mView.
        super.attachView(view);
        // 别处关注、取消关注后更新列表
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                    @Override
                    public void onNext(RxNoteEvent event) {
                        mView.onNoteEvent(event);
                    }
                }));
    }

    @Override
    public void loadData(String userId, String sort) {
        this.userId = userId;
        this.sort = sort;
        page = 1;
        load(true);
    }

    @Override
    public void loadMoreData() {
        // The page is incremented before the request is sent. If the request fails, load
        // decrements it again.
        page++;
        load(false);
    }

    private void load(final boolean firstPage) {
        // The request carries userId, sort, the current page and PAGE_SIZE in one ApiNoteDetail.
        addSubscribe(retrofitHelper.getSupportUserList(new ApiNoteDetail(userId, sort, page, PAGE_SIZE))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<UserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<UserItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<UserItemBean> users) {
                        // The first page replaces the view's list and later pages are appended.
                        if (firstPage) {
                            mView.setData(users.list);
                        } else {
                            mView.setMoreData(users.list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failed load-more requests undo the increment. Example: loading page 3
                        // fails, page goes back to 2, and the next loadMoreData asks for page 3
                        // again. Page 1 is never decremented.
                        if (!firstPage) {
                            page--;
                        }
                    }
                }));
    }

    @Override
    public void addFollow(final String userId) {
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(userId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "关注失败！") {
                    @Override
                    public void onNext(EmptyBean bean) {
                        // The response bean does not say who was followed, so the followed id and
                        // isAdd = true are written into it before it goes to followSuccess.
                        bean.id = userId;
                        bean.isAdd = true;
                        mView.followSuccess(bean);
                    }
                }));
    }
}
