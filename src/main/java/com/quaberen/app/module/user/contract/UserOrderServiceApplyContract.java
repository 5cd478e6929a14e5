/*
 * Declares the after-sale application screen: pre-filling it from an order goods id and count,
 * uploading photos chosen with the image picker, and submitting an ApiOrderServiceApply.
 */
package com.quaberen.app.module.user.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.discovery.service.ApplyServicePreInfoBean;
import com.quaberen.app.model.http.bean.discovery.ApiOrderServiceApply;
import com.lzy.imagepicker.bean.ImageItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface UserOrderServiceApplyContract {
    interface View extends BaseView {

        void setServicePreInfo(ApplyServicePreInfoBean infoBean);

        void applySuccess();

        void grantedPermissions();
    }

    interface Presenter extends BasePresenter<View> {
        void getServicePreInfo(String orderGoodsId, String num);

        void addCustomerService(ApiOrderServiceApply apiOrderServiceApply);

        /**
         * Takes the same apply request type as addCustomerService, beside the picked images.
         */
        void uploadServicePhotos(List<ImageItem> images, ApiOrderServiceApply apiOrderServiceApply);

        /**
         * Takes varargs, so one call can ask for several permissions; grantedPermissions returns
         * no flag.
         */
        void checkPermissions(RxPermissions rxPermissions, String... permissions);
    }
}
