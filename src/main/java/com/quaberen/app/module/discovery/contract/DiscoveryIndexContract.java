/*
 * Declares a paged index pair: the no-argument getData and getMoreData return nothing, and the
 * View receives a DiscoveryIndexBean for each.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.discovery.DiscoveryIndexBean;

public interface DiscoveryIndexContract {
    interface Presenter extends BasePresenter<View> {
        void getData();

        void getMoreData();
    }

    interface View extends BaseView {
        void setData(DiscoveryIndexBean indexBean);

        void setMoreData(DiscoveryIndexBean indexBean);

    }
}
