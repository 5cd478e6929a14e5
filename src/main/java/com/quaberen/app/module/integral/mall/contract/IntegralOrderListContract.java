/*
 * Defines paging for one kind of points order, keyed by an IntegralOrderType value: getData asks
 * for the first page and answers through setData, getMoreData asks for the next one and answers
 * through setMoreData.
 */
package com.quaberen.app.module.integral.mall.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.annotation.IntegralOrderType;
import com.quaberen.app.model.bean.integral.order.IntegralOrderIndexBean;

public interface IntegralOrderListContract {

    interface Presenter extends BasePresenter<View> {
        void getData(@IntegralOrderType int type);

        void getMoreData(@IntegralOrderType int type);
    }

    interface View extends BaseView {
        void setData(IntegralOrderIndexBean bean);

        void setMoreData(IntegralOrderIndexBean bean);
    }
}
