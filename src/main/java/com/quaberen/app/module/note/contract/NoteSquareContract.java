/*
 * Contract for the notes square. loadData fetches the first page for a sort, a category and a
 * refresh time, and returns it to setData together with the sort it was requested for.
 * loadMoreData reuses the last sort and category and answers through setMoreData. Follow and
 * praise results return through followSuccess and supportSuccess. Note events and share notices
 * arrive through their own callbacks.
 */
package com.quaberen.app.module.note.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.note.NoteSquareIndexBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.module.note.event.NoteShareNotify;

/**
 * 笔记广场：按排序方式与分类分页加载笔记，可关注作者、给笔记点赞
 */
public interface NoteSquareContract {
    interface View extends BaseView {
        /**
         * 第一页；requestType 为本次请求的排序方式（"1" 最新发布，"0" 最热排行）
         */
        void setData(NoteSquareIndexBean result, String requestType);

        void setMoreData(NoteSquareIndexBean result);

        void followSuccess(EmptyBean emptyBean);

        void supportSuccess(EmptyBean emptyBean);

        void onNoteEvent(RxNoteEvent event);

        void onNoteShareNotify(NoteShareNotify notify);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * @param sortType    "1" 最新发布，"0" 最热排行
         * @param categoryId  分类 id，0 为全部
         * @param refreshTime 上次刷新时服务端给的 last_refresh，没有时为 null
         */
        void loadData(String sortType, int categoryId, String refreshTime);

        /**
         * 按上次 loadData 的排序与分类加载下一页
         */
        void loadMoreData();

        void addFollow(String uid);

        void addSupport(String id, int count, String type);
    }
}
