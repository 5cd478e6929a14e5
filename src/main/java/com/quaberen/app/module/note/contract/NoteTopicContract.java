/*
 * Declares the view and presenter pairs for two topic screens: one lists topics, the other pages
 * through the notes of a single topic. CategoryPresenter.loadTopics answers through
 * CategoryView.showTopics, and the DetailsPresenter load methods answer through
 * DetailsView.setData, whose flag tells a first page from a following one.
 */
package com.quaberen.app.module.note.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.NoteSquareIndexBean;
import com.quaberen.app.model.bean.note.NoteTopicItemBean;

import java.util.List;

/**
 * 话题：热门话题列表（NoteTopicCategoryActivity）与一个话题的笔记（NoteTopicDetailsActivity）
 */
public interface NoteTopicContract {
    interface CategoryView extends BaseView {
        void showTopics(List<NoteTopicItemBean> topics);
    }

    interface CategoryPresenter extends BasePresenter<CategoryView> {
        void loadTopics();
    }

    interface DetailsView extends BaseView {
        void setData(NoteSquareIndexBean result, boolean firstPage);
    }

    interface DetailsPresenter extends BasePresenter<DetailsView> {
        void loadNotes(String topicId);

        void loadMoreNotes();

        void addFollow(String uid);

        /** 给笔记点赞，count 为点赞前的个数 */
        void addSupport(String noteId, int count);
    }
}
