/*
 * Declares a paged list pair whose View receives lists of DiscoveryPreferenceItemBean for the
 * first page and for more.
 */
package com.quaberen.app.module.discovery.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.discovery.DiscoveryPreferenceItemBean;

import java.util.List;

/**
 * 最大化省钱列表
 */

public interface DiscoveryPreferenceListContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * Only this call carries the type id; getMoreData takes no parameters.
         */
        void getData(String type_id);

        void getMoreData();
    }

    interface View extends BaseView {
        void setData(List<DiscoveryPreferenceItemBean> datas);

        void setMoreData(List<DiscoveryPreferenceItemBean> datas);
    }
}
