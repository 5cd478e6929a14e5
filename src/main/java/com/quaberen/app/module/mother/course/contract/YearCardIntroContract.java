/*
 * Declares a one-call contract that asks for the card's validity and gets it back as a long expiry
 * time.
 */
package com.quaberen.app.module.mother.course.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;

public interface YearCardIntroContract {
    interface View extends BaseView{
        void setValidityTime(long expireTime);
    }

    @SuppressWarnings("All")
    interface Presenter extends BasePresenter<View> {
        void getCardValidity();
    }
}
