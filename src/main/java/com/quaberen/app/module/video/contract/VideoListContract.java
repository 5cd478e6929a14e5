/*
 * Declares a video list screen: the presenter loads rows for a numeric video type and is told of
 * banner clicks, and the view receives one list of rows.
 */
package com.quaberen.app.module.video.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.video.VideoListItemModel;

import java.util.List;

public interface VideoListContract {

    interface Presenter extends BasePresenter<View> {

        void getData(int videoType);

        void addBannerIntegralEvent();

    }

    interface View extends BaseView {

        void setData(List<VideoListItemModel> listItemModeList);

    }
}
