/*
 * Declares a pair whose no-argument getData returns nothing, so the company list reaches the
 * screen only through setData.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.discovery.LogisticsCompanyItemBean;

import java.util.List;

public interface LogisticsCompanyContract {

    interface Presenter extends BasePresenter<View> {
        void getData();
    }

    interface View extends BaseView {
        void setData(List<LogisticsCompanyItemBean> data);
    }
}
