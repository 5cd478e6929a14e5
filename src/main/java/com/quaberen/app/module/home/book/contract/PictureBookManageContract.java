/*
 * Pairs the picture book collection screen with its presenter. getData fills setData;
 * addToPlayList and checkAudioPermissions take a list of book ids, and the ids come back with the
 * permission result. deleteCollection reports through deleteSuccess, with the request key the view
 * sent.
 */
package com.quaberen.app.module.home.book.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface PictureBookManageContract {

    interface View extends BaseView {
        void setData(List<PictureBookItemBean> beanList);

        void setPlayList(List<PictureBookItemBean> list);

        /**
         * The id list is passed back with the result, so the view can continue with the books it
         * asked about.
         */
        void grantedPermission(boolean granted, List<String> idList);

        void deleteSuccess(int requestKey);
    }

    interface Presenter extends BasePresenter<View> {
        void getData();

        void addToPlayList(List<String> idList);

        /**
         * requestKey is passed back in deleteSuccess so the view can find the book it was sent for.
         */
        void deleteCollection(String id, int requestKey);

        void checkAudioPermissions(RxPermissions rxPermissions, List<String> idList);

    }
}
