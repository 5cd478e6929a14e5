package com.quaberen.app.module.home.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.expert.HomeExpertItemBean;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.event.RxNoteEvent;

import java.util.List;

/** 育儿专家列表 */
public interface HomeExpertListContract {

  interface View extends BaseView {

    void setData(List<HomeExpertItemBean> bean);

    void setMoreData(List<HomeExpertItemBean> bean);

    void setFlingState(boolean isFling);

    void supportSuccess(EmptyBean bean);

    void onNoteEvent(RxNoteEvent event);
  }

  interface Presenter extends BasePresenter<View> {

    void getData();

    void getMoreData();

    /**
     * supportSuccess receives only an EmptyBean, so the row to update is known from the position
     * given here.
     */
    void addSupport(String userId, int position, String userSupportStatus);
  }
}
