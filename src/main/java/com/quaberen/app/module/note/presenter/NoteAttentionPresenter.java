/*
 * Drives the follow tab. getUserFollow chooses between a paged feed of notes from followed users
 * and one page of recommended users. Either result is wrapped in NoteSquareItemBean rows tagged by
 * type. The page field links getUserFollow, loadFollowNotes and loadMoreData: the first resets it
 * and the last advances it. Follow and like calls report back through the view with the id, flag
 * or new count filled in. A bus subscription opened in the constructor forwards note events of
 * type 1.
 */
package com.quaberen.app.module.note.presenter;

import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.api.model.ApiAddSupport;
import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.note.NoteItemBean;
import com.quaberen.app.model.bean.note.NoteSquareIndexBean;
import com.quaberen.app.model.bean.note.NoteSquareItemBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.note.contract.NoteAttentionContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 关注页：已登录且有关注的用户时加载关注的笔记（行类型 2，可分页），否则加载推荐用户（行类型 7）。
 */
public class NoteAttentionPresenter extends RxPresenter<NoteAttentionContract.View> implements NoteAttentionContract.Presenter {
    private static final int PAGE_SIZE = 20;
    /**
     * Row type stored in each NoteSquareItemBean: TYPE_NOTE for rows built in toNoteItems,
     * TYPE_USER for rows built in loadRecommendUsers.
     */
    private static final int TYPE_NOTE = 2;
    private static final int TYPE_USER = 7;
    private RetrofitHelper retrofitHelper;
    /**
     * Page of the followed-notes feed most recently requested. It is 1 after getUserFollow, raised
     * by loadMoreData, and lowered again when that request fails.
     */
    private int page = 1;

    @Inject
    public NoteAttentionPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // The note-event subscription is opened at construction rather than on the first load.
        subscribeNoteEvent();
    }

    @Override
    public void getUserFollow(boolean loginState) {
        // Reset before either branch so that a later loadMoreData continues with page 2 of the
        // fresh feed.
        page = 1;
        // Logged-out users skip the follow lookup and go straight to recommended users, without
        // any showAttentionHint call.
        if (!loginState) {
            loadRecommendUsers();
            return;
        }
        // 只需知道是否关注了用户，取第一页即可
        addSubscribe(retrofitHelper.getUserFollowList(new ApiCommonPage(1, PAGE_SIZE))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<UserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<UserItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<UserItemBean> follows) {
                        // A null or empty follow list counts as following nobody. The hint is
                        // shown in exactly that case, and the screen falls back to recommended
                        // users.
                        boolean hasFollow = follows.list != null && follows.list.size() > 0;
                        mView.showAttentionHint(!hasFollow);
                        if (hasFollow) {
                            loadFollowNotes();
                        } else {
                            loadRecommendUsers();
                        }
                    }
                }));
    }

    private void loadFollowNotes() {
        // Uses the field's current value, which getUserFollow has just set to 1.
        addSubscribe(retrofitHelper.getFollowNoteList(new ApiCommonPage(page, PAGE_SIZE))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteSquareIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteSquareIndexBean>(mView) {
                    @Override
                    public void onNext(NoteSquareIndexBean bean) {
                        List<NoteSquareItemBean> items = toNoteItems(bean);
                        mView.setData(items);
                        // Load-more is switched on only when the first page yields at least one
                        // note row; an empty feed leaves it unchanged.
                        if (items.size() > 0) {
                            mView.enableLoadMore();
                        }
                    }
                }));
    }

    private void loadRecommendUsers() {
        // Always page 1, because loadMoreData only ever requests followed notes, never further
        // recommended users.
        addSubscribe(retrofitHelper.getUserRecommendList(new ApiCommonPage(1, PAGE_SIZE))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<UserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<UserItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<UserItemBean> users) {
                        // Each user becomes a TYPE_USER row. A null list gives an empty list, so
                        // setData always receives a list.
                        List<NoteSquareItemBean> items = new ArrayList<>();
                        if (users.list != null) {
                            for (UserItemBean user : users.list) {
                                items.add(new NoteSquareItemBean(TYPE_USER, user));
                            }
                        }
                        mView.setData(items);
                    }
                }));
    }

    @Override
    public void loadMoreData() {
        // Increments first so that the request and the rollback check use the same number; from
        // page 1 this asks for page 2.
        final int requestPage = ++page;
        addSubscribe(retrofitHelper.getFollowNoteList(new ApiCommonPage(requestPage, PAGE_SIZE))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteSquareIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteSquareIndexBean>(mView) {
                    @Override
                    public void onNext(NoteSquareIndexBean bean) {
                        mView.setMoreData(toNoteItems(bean));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 失败时退回，下次仍请求同一页
                        if (page == requestPage) {
                            // Only the still-current page is rolled back. If getUserFollow reset
                            // page to 1 while page 3 was loading, the failure finds 1 ≠ 3 and
                            // leaves page alone.
                            page--;
                        }
                    }
                }));
    }

    /**
     * Converts notes_list.list into TYPE_NOTE rows in server order. A missing notes_list or list
     * gives an empty list, never null.
     */
    private List<NoteSquareItemBean> toNoteItems(NoteSquareIndexBean bean) {
        List<NoteSquareItemBean> items = new ArrayList<>();
        if (bean.notes_list != null && bean.notes_list.list != null) {
            for (NoteItemBean note : bean.notes_list.list) {
                items.add(new NoteSquareItemBean(TYPE_NOTE, note));
            }
        }
        return items;
    }

    @Override
    public void addFollow(final String uid, final int itemType) {
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(uid))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "关注失败！") {
                    @Override
                    public void onNext(EmptyBean bean) {
                        // The reply object is reused to carry the followed uid and isAdd = true
                        // back to the view.
                        bean.id = uid;
                        bean.isAdd = true;
                        mView.followSuccess(bean, itemType);
                    }
                }));
    }

    @Override
    public void addSupport(final String id, final int count, String type) {
        addSubscribe(retrofitHelper.addSupport(new ApiAddSupport(id, type))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "点赞失败！") {
                    @Override
                    public void onNext(EmptyBean bean) {
                        bean.id = id;
                        // The new count is computed locally from the caller's value and overwrites
                        // the reply's field: a note showing 4 likes is reported as 5.
                        bean.count = count + 1;
                        mView.supportSuccess(bean);
                    }
                }));
    }

    private void subscribeNoteEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent event) throws Exception {
                        // Only events whose eventType is 1 reach the view; all others are dropped
                        // here.
                        return event.eventType == 1;
                    }
                })
                .subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                    @Override
                    public void onNext(RxNoteEvent event) {
                        mView.onNoteEvent(event);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error ends the bus stream, so the subscription is opened again. This
                        // repeats after every later error.
                        subscribeNoteEvent();
                    }
                }));
    }
}
