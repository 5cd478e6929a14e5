/*
 * Pairs the picture book index screen with its presenter: getData loads the index for a theme id
 * and hands it to the view's setData, and the view also gets onLoginSuccess.
 */
package com.quaberen.app.module.home.book.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.home.book.PictureBookIndexBean;

public interface PictureBookIndexContract {

    interface View extends BaseView {
        void setData(PictureBookIndexBean bean);

        void onLoginSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void getData(String themeId);
    }
}
