/*
 * Loads the note square 20 notes at a time. loadData resets to page 1 and records the sort type
 * and category, and buildRequest reads those fields for every later loadMoreData call. Follow and
 * like calls hand their result back with the uid, flag or raised count filled in. Two bus
 * subscriptions opened in the constructor forward note events of type 1 and share notifications to
 * the view, and each reopens itself after an error.
 */
package com.quaberen.app.module.note.presenter;

import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.api.model.ApiAddSupport;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.note.NoteSquareIndexBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiNoteList;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.note.contract.NoteSquareContract;
import com.quaberen.app.module.note.event.NoteShareNotify;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 笔记广场：每页 20 条。loadData 记下排序与分类，loadMoreData 沿用它们翻页。
 */
public class NoteSquarePresenter extends RxPresenter<NoteSquareContract.View> implements NoteSquareContract.Presenter {
    private static final int PAGE_SIZE = 20;
    private RetrofitHelper retrofitHelper;
    /**
     * Most recently requested page: reset by loadData, advanced by loadMoreData, and lowered again
     * when a load-more request fails.
     */
    private int page = 1;
    /**
     * Both are set by loadData and read by buildRequest, so a loadMoreData before any loadData
     * sends a null sort type and category 0.
     */
    private String sortType;
    private int categoryId;

    @Inject
    public NoteSquarePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeNoteEvent();
        subscribeNoteShareEvent();
    }

    @Override
    public void loadData(final String sortType, int categoryId, String refreshTime) {
        // The fields are stored before the request is built, because buildRequest reads the
        // fields, not these parameters.
        page = 1;
        this.sortType = sortType;
        this.categoryId = categoryId;
        addSubscribe(retrofitHelper.getNoteSquare(buildRequest(page, refreshTime))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteSquareIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteSquareIndexBean>(mView) {
                    @Override
                    public void onNext(NoteSquareIndexBean bean) {
                        // The sortType handed back is the one this call was made with, even if a
                        // newer loadData has since replaced the field.
                        mView.setData(bean, sortType);
                    }
                }));
    }

    @Override
    public void loadMoreData() {
        final int requestPage = ++page;
        // Load-more sends no refresh time; only the first page carries last_refresh.
        addSubscribe(retrofitHelper.getNoteSquare(buildRequest(requestPage, null))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteSquareIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteSquareIndexBean>(mView) {
                    @Override
                    public void onNext(NoteSquareIndexBean bean) {
                        mView.setMoreData(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 失败时退回，下次加载更多仍请求同一页
                        if (page == requestPage) {
                            // Rollback happens only while page still equals the requested page. If
                            // loadData reset page to 1 while page 3 was loading, 1 ≠ 3 and page is
                            // left alone.
                            page--;
                        }
                    }
                }));
    }

    /**
     * The page parameter hides the field, so the caller chooses the page while category and sort
     * always come from the stored fields.
     */
    private ApiNoteList buildRequest(int page, String refreshTime) {
        ApiNoteList api = new ApiNoteList();
        api.cat_id = categoryId;
        api.show_type = sortType;
        api.last_refresh = refreshTime;
        api.page = page;
        api.pageSize = PAGE_SIZE;
        return api;
    }

    @Override
    public void addFollow(final String uid) {
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(uid))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "关注失败！") {
                    @Override
                    public void onNext(EmptyBean bean) {
                        // The reply object is reused to carry the followed uid and isAdd = true to
                        // followSuccess.
                        bean.id = uid;
                        bean.isAdd = true;
                        mView.followSuccess(bean);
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
                        // 点赞成功后的个数为原个数加一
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
                        // Only events whose eventType is 1 reach onNoteEvent.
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
                        // 出错后流已结束，重新订阅以继续接收事件
                        subscribeNoteEvent();
                    }
                }));
    }

    /**
     * Forwards every NoteShareNotify, with no filter, to onNoteShareNotify, and reopens itself
     * after an error just as the note-event subscription does.
     */
    private void subscribeNoteShareEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(NoteShareNotify.class)
                .compose(RxUtil.<NoteShareNotify>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoteShareNotify>(mView) {
                    @Override
                    public void onNext(NoteShareNotify notify) {
                        mView.onNoteShareNotify(notify);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        subscribeNoteShareEvent();
                    }
                }));
    }
}
