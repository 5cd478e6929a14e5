/*
 * For the tryout center: the view asks for a page number and receives that page's whole index bean
 * through setData.
 */
package com.quaberen.app.module.tryout.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.tryout.TryoutCenterIndexBean;

public interface TryoutCenterContract {

    interface Presenter extends BasePresenter<View> {
        void getData(int page);
    }

    interface View extends BaseView {
        void setData(TryoutCenterIndexBean bean);
    }
}
