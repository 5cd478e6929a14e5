/*
 * Declares a presenter and view pair that add no methods to BasePresenter and BaseView.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;

public interface DiscoveryProductDetailImageContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }
}
