/*
 * Declares a View that takes the home state model with a note index, like and follow results, note
 * and common events and voice-state refreshes, and a Presenter tied to that View.
 */
package com.quaberen.app.module.home.contract;

import com.quaberen.app.api.model.ApiStateIndex;
import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.note.NoteSquareIndexBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.home.HomeStateModel;
import com.quaberen.core.base.BaseEvent;

/** 首页 推荐 */
public interface HomeFragmentContract extends BasePresenter {

  interface View extends BaseView {

    void setStateIndex(HomeStateModel apiStateIndex, NoteSquareIndexBean indexBean);

    void supportSuccess(EmptyBean bean);

    void followSuccess(EmptyBean bean);

    void onNoteEvent(RxNoteEvent event);

    void onCommonEvent(BaseEvent event);

    void refreshVoiceState();
  }

  interface Presenter extends BasePresenter<View> {
    void getHomeStateIndex(ApiStateIndex apiStateIndex, String cacheTag);

    /**
     * Takes the same HomeStateModel type that setStateIndex receives, plus a String note type.
     */
    void getNoteData(HomeStateModel homeStateModel, String noteType);

    /**
     * Takes the note id, the current support status as a String and an int position; the View's
     * supportSuccess takes an EmptyBean.
     */
    void addSupport(String noteId, String userSupportStatus, int position);

    /** 关注 */
    void addFollow(String userId, boolean isFollow);

    /** 增加积分 */
    void addBannerIntegralEvent();
  }
}
