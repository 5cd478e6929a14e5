/*
 * Pairs the points mall home screen with its presenter: getData delivers the home bean to setData,
 * and signIn reports the points earned through onSignIn.
 */
package com.quaberen.app.module.integral.mall.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.integral.mall.IntegralMallIndexBean;

/**
 * 积分商城首页：积分、签到、兑换商品
 */
public interface IntegralMallIndexContract {

    interface Presenter extends BasePresenter<View> {
        void getData();

        /**
         * 积分商城签到
         */
        void signIn();
    }

    interface View extends BaseView {
        void setData(IntegralMallIndexBean bean);

        /**
         * @param integral 签到得到的积分，今天已签过为 0
         */
        void onSignIn(int integral);
    }
}
