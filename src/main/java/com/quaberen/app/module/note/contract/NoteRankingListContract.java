/*
 * Contract for one ranking page: getData takes the ranking type, as passed to the fragment, and
 * the rows come back through setData.
 */
package com.quaberen.app.module.note.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.NoteRankingItemBean;

import java.util.List;

/**
 * 排行榜：魅力榜（笔记，行类型 1）或活跃榜（用户，行类型 2）
 */
public interface NoteRankingListContract {
    interface View extends BaseView {
        void setData(List<NoteRankingItemBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(int rankingType);
    }
}
