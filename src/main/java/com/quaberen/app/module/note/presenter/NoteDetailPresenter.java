/*
 * Serves the note detail screen with three independent requests: loading the detail, liking the
 * note and following its author. Each request passes through RxUtil's scheduler and common-result
 * transformers. loadNoteDetail and addSupport call back into the view on success. The methods
 * share no state, so they can be called in any order.
 */
package com.quaberen.app.module.note.presenter;

import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.api.model.ApiAddSupport;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiNoteDetail;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.model.note.NoteDetailBean;
import com.quaberen.app.module.note.contract.NoteDetailContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 笔记详情页的 Presenter：详情带第一页 20 条评论
 */
public class NoteDetailPresenter extends RxPresenter<NoteDetailContract.View> implements NoteDetailContract.Presenter {
    private static final int PAGE_SIZE = 20;
    private RetrofitHelper retrofitHelper;

    @Inject
    public NoteDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void loadNoteDetail(String noteId) {
        // The detail request always asks for page 1 with 20 comments; this presenter never
        // requests later comment pages.
        addSubscribe(retrofitHelper.getNotesInfoById(new ApiNoteDetail(noteId, 1, PAGE_SIZE))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteDetailBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteDetailBean>(mView) {
                    @Override
                    public void onNext(NoteDetailBean bean) {
                        mView.showNoteDetail(bean);
                    }
                }));
    }

    @Override
    public void addSupport(String noteId) {
        // The like type is fixed here, whereas NoteSquarePresenter and NoteAttentionPresenter take
        // it from their caller.
        addSubscribe(retrofitHelper.addSupport(new ApiAddSupport(noteId, "9"))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "点赞失败！") {
                    @Override
                    public void onNext(EmptyBean bean) {
                        // supportChanged passes no id or count, unlike supportSuccess in the list
                        // presenters.
                        mView.supportChanged();
                    }
                }));
    }

    @Override
    public void addFollow(String uid) {
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(uid))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "关注失败！") {
                    @Override
                    public void onNext(EmptyBean bean) {
                    }
                }));
    }
}
