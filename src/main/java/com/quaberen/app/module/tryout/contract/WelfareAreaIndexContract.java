/*
 * For the welfare area: one parameterless load, and the view gets both product lists in a single
 * bean through setData.
 */
package com.quaberen.app.module.tryout.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.tryout.TryoutWelfareAreaIndexBean;

public interface WelfareAreaIndexContract {

    interface Presenter extends BasePresenter<View> {
        void getData();
    }

    interface View extends BaseView {
        void setData(TryoutWelfareAreaIndexBean bean);
    }
}
