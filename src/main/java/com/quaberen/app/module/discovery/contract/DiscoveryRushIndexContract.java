/*
 * Declares an index pair: the no-argument getRushIndex returns nothing, and the View receives a
 * RushIndexBean through setIndexData.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.discovery.rush.RushIndexBean;

public interface DiscoveryRushIndexContract {

    interface Presenter extends BasePresenter<View> {
        void getRushIndex();
    }

    interface View extends BaseView {
        void setIndexData(RushIndexBean data);
    }
}
