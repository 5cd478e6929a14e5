/*
 * Declares a category pair: getCate takes no arguments and returns nothing, so the list can reach
 * the screen only through setData.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.discovery.DiscoveryPreferenceCateBean;

import java.util.List;

/**
 * 最大化省钱分类
 */

public interface DiscoveryPreferenceIndexContract {

    interface Presenter extends BasePresenter<View> {
        void getCate();
    }

    interface View extends BaseView {
        void setData(List<DiscoveryPreferenceCateBean> datas);
    }
}
