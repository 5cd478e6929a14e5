/*
 * Declares a one-call contract that submits an activation code for a year card, with
 * activationSuccess as the only view callback it adds.
 */
package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;

public interface YearCardActivationContract {
    interface View extends BaseView{
        void activationSuccess();
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        void activationCode(String code);
    }
}
