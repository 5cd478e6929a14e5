/*
 * Pages through one topic's notes 20 at a time, and lets the view follow an author or like a note.
 * loadNotes records the topic and restarts at page 1. loadMoreNotes moves the shared page counter
 * forward. load sends topic, page and size, and passes the view a flag that tells whether the
 * first page came back. Once the server accepts a follow or like, the change is broadcast on RxBus
 * and the topic reloads from page 1, so loadNotes must have run first to set topicId.
 */
package com.quaberen.app.module.note.presenter;

import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.api.model.ApiAddSupport;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.note.NoteSquareIndexBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiNoteList;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.note.contract.NoteTopicContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

import io.reactivex.Flowable;

/**
 * 笔记话题详情页的 Presenter：话题的笔记，最新在前，每页 20 条；关注作者、给笔记点赞
 */
public class NoteTopicDetailsPresenter extends RxPresenter<NoteTopicContract.DetailsView> implements NoteTopicContract.DetailsPresenter {
    private static final int PAGE_SIZE = 20;
    private RetrofitHelper retrofitHelper;
    private String topicId;
    /**
     * Page last requested. It is 1 after loadNotes, is raised before each loadMoreNotes request,
     * and is lowered again if that request fails.
     */
    private int page;

    @Inject
    public NoteTopicDetailsPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void loadNotes(String topicId) {
        this.topicId = topicId;
        page = 1;
        load(true);
    }

    @Override
    public void loadMoreNotes() {
        // Incremented before the request so that load reads the new page. For example, after pages
        // 1 and 2 this asks for 3, and on failure the counter returns to 2.
        page++;
        load(false);
    }

    @Override
    public void addFollow(String uid) {
        changed(retrofitHelper.addFollow(new ApiAddFollow(uid)), new RxNoteEvent(2, 2, true, uid, -1));
    }

    @Override
    public void addSupport(String noteId, int count) {
        // The event carries count + 1, the like total the other lists should show; for example, 7
        // becomes 8.
        changed(retrofitHelper.addSupport(new ApiAddSupport(noteId, "9")), new RxNoteEvent(1, 2, true, noteId, count + 1));
    }

    /** 关注或点赞之后，像广场一样告诉别的笔记列表，并重新加载话题的笔记 */
    private void changed(Flowable<CommonHttpResponse<EmptyBean>> request, final RxNoteEvent event) {
        addSubscribe(request.compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView) {
                    @Override
                    public void onNext(EmptyBean bean) {
                        RxBus.getDefault().post(event);
                        // Reloading resets page to 1, so any pages added with loadMoreNotes are
                        // replaced by the first page.
                        loadNotes(topicId);
                    }
                }));
    }

    /**
     * firstPage is true only when called from loadNotes. The view uses it to tell a fresh list
     * from an appended page, and only later pages roll back on error.
     */
    private void load(final boolean firstPage) {
        ApiNoteList api = new ApiNoteList();
        api.topic_id = topicId;
        api.show_type = "1";
        api.page = page;
        api.pageSize = PAGE_SIZE;
        addSubscribe(retrofitHelper.getTopicNoteList(api)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<NoteSquareIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<NoteSquareIndexBean>(mView) {
                    @Override
                    public void onNext(NoteSquareIndexBean bean) {
                        mView.setData(bean, firstPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 失败时退回，下次仍请求同一页
                        if (!firstPage) {
                            page--;
                        }
                    }
                }));
    }
}
