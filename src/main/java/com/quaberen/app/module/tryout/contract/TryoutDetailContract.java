/*
 * For a tryout product's detail: load it by product id, or request a start reminder. In both cases
 * fresh detail reaches the view through setData.
 */
package com.quaberen.app.module.tryout.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.tryout.TryoutDetailBean;

public interface TryoutDetailContract {

    interface Presenter extends BasePresenter<View> {
        void getData(String productId);

        /**
         * 开始时提醒我
         */
        void remind(String productId);
    }

    interface View extends BaseView {
        void setData(TryoutDetailBean bean);
    }
}
