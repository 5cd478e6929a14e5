/*
 * Pairs the apply request with the callback the view receives once that request has completed.
 */
package com.quaberen.app.module.tryout.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.bean.ApiTryoutApply;

public interface TryoutApplyContract {

    interface Presenter extends BasePresenter<View> {
        void apply(ApiTryoutApply apply);
    }

    interface View extends BaseView {
        void onApplied();
    }
}
