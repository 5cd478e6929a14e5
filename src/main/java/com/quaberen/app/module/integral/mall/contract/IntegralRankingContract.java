/*
 * Defines the points ranking screen, where getData for a month, or for the current month when
 * empty, delivers one ranking bean to setData.
 */
package com.quaberen.app.module.integral.mall.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.integral.mall.IntegralRankingIndexBean;

public interface IntegralRankingContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * @param month 月份，空为本月
         */
        void getData(String month);
    }

    interface View extends BaseView {
        void setData(IntegralRankingIndexBean bean);
    }
}
