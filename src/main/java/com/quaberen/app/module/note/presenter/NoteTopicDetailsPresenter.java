package com.quaberen.app.module.note.presenter;

import com.quaberen.app.model.bean.note.NoteSquareIndexBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiNoteList;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.note.contract.NoteTopicContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import javax.inject.Inject;

/**
 * 笔记话题详情页的 Presenter：话题的笔记，最新在前，每页 20 条
 */
public class NoteTopicDetailsPresenter extends RxPresenter<NoteTopicContract.DetailsView> implements NoteTopicContract.DetailsPresenter {
    private static final int PAGE_SIZE = 20;
    private RetrofitHelper retrofitHelper;
    private String topicId;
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
        page++;
        load(false);
    }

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
