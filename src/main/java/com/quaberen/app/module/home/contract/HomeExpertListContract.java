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

    void setFlingState(boolean block);

    void supportSuccess(EmptyBean bean);

    void onNoteEvent(RxNoteEvent event);
  }

  interface Presenter extends BasePresenter<View> {

    void getData();

    void getMoreData();

    /**
     * supportCount is the count before the like. supportSuccess gets an EmptyBean carrying videoId
     * and supportCount + 1; the view posts them as a note event and updates the row with that id.
     */
    void addSupport(String videoId, int supportCount, String supportType);
  }
}
