/*
 * Declares a paged list pair keyed by a String type. The View receives lists of
 * RushProductItemBean for the first page and for more.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.discovery.rush.RushProductItemBean;

import java.util.List;

public interface DiscoveryRushListContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * Only this call carries the type; getMoreData takes none.
         */
        void getData(String type);

        void getMoreData();
    }

    interface View extends BaseView {
        void setData(List<RushProductItemBean> data);

        void setMoreData(List<RushProductItemBean> data);
    }
}
