/*
 * Declares a paged column index: the presenter loads the first or next page, and the view receives
 * each page as a whole VideoColumnIndexBean rather than a list.
 */
package com.quaberen.app.module.video.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.video.VideoColumnIndexBean;

public interface VideoColumnIndexContract {

    interface Presenter extends BasePresenter<View> {

        void getData();

        void getMoreData();

    }

    interface View extends BaseView {

        void setData(VideoColumnIndexBean videoColumnIndexBean);

        void setMoreData(VideoColumnIndexBean videoColumnIndexBean);

    }


}
