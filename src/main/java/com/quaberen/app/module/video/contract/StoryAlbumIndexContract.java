/*
 * Declares the calls between a story album list screen and its presenter: the presenter loads a
 * first page for a type or the next page, and the view receives each item list.
 */
package com.quaberen.app.module.video.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.video.VideoItemBean;

import java.util.List;

public interface StoryAlbumIndexContract {

    interface Presenter extends BasePresenter<View> {

        void getData(int type);

        void getMoreData();
    }

    interface View extends BaseView {

        void setData(List<VideoItemBean> list);

        void setMoreData(List<VideoItemBean> list);
    }
}
