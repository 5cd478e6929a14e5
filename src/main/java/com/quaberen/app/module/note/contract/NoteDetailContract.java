/*
 * Contract for the note detail screen: loadNoteDetail is answered by showNoteDetail and addSupport
 * by supportChanged, while addFollow has no callback of its own in this view.
 */
package com.quaberen.app.module.note.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.note.NoteDetailBean;

/**
 * 笔记详情：笔记与第一页评论，点赞（再点取消）与关注作者
 */
public interface NoteDetailContract {
    interface View extends BaseView {
        void showNoteDetail(NoteDetailBean detail);

        void supportChanged();
    }

    interface Presenter extends BasePresenter<View> {
        void loadNoteDetail(String noteId);

        void addSupport(String noteId);

        void addFollow(String uid);
    }
}
