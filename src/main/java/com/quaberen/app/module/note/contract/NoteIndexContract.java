/*
 * Contract with no methods on either the view or the presenter side.
 */
package com.quaberen.app.module.note.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;

/**
 * 笔记首页：只承载广场与关注两个子页，没有自己的数据
 */
public interface NoteIndexContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
