/*
 * Defines paging for the points product list: getData fetches the first page into setData and
 * getMoreData the following one into setMoreData, each page wrapped in a CommonListItem.
 */
package com.quaberen.app.module.integral.mall.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.integral.mall.IntegralMallProductItemBean;

public interface IntegralProductListContract {

    interface Presenter extends BasePresenter<View> {
        void getData();

        void getMoreData();
    }

    interface View extends BaseView {
        void setData(CommonListItem<IntegralMallProductItemBean> page);

        void setMoreData(CommonListItem<IntegralMallProductItemBean> page);
    }
}
