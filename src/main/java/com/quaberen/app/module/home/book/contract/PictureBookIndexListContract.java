/*
 * Pairs the picture book list screen with its presenter. getData loads by category and theme into
 * setData, and getMoreData takes no arguments and feeds setMoreData, so it is meant to follow an
 * earlier getData. Play-list and audio permission requests report back through setPlayList and
 * grantedPermission.
 */
package com.quaberen.app.module.home.book.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface PictureBookIndexListContract {

    interface View extends BaseView {
        void setData(List<PictureBookItemBean> beanList);

        void setMoreData(List<PictureBookItemBean> beanList);

        void setPlayList(List<PictureBookItemBean> list);

        /**
         * The book is carried with the result, so the view can act on the book the permission
         * check was made for.
         */
        void grantedPermission(boolean granted, PictureBookItemBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        void getData(String cateId, String themeId);

        void getMoreData();

        void addToPlayList(String id, String type, String action);

        void checkAudioPermissions(RxPermissions rxPermissions, PictureBookItemBean bean);
    }
}
