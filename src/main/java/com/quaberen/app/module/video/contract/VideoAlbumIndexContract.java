/*
 * Declares a paged album list: the presenter loads an album type's first page or the next page,
 * and the view receives items, plus a banner string on the first page.
 */
package com.quaberen.app.module.video.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.video.VideoItemBean;

import java.util.List;

public interface VideoAlbumIndexContract {

    interface Presenter extends BasePresenter<View> {
        void getData(int albumType);

        void getMoreData();
    }

    interface View extends BaseView {

        void setData(List<VideoItemBean> list, String banner);

        void setMoreData(List<VideoItemBean> list);
    }
}
