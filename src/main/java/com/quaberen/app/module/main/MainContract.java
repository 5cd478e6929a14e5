/*
 * Defines the main screen's contract: the presenter requests permissions and checks the version,
 * then reports back through the view's grantedPermissions and setVersionInfo.
 */
package com.quaberen.app.module.main;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.home.AppVersion;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface MainContract extends BasePresenter {
    interface Presenter extends BasePresenter<View> {
        void checkPermissions(RxPermissions rxPermissions, String... permissions);

        void checkVersion();
    }

    interface View extends BaseView {
        void grantedPermissions();

        void setVersionInfo(AppVersion appVersion);
    }
}
