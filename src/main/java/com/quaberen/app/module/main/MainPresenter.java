/*
 * Runs MainActivity's startup checks. checkPermissions requests the given runtime permissions and
 * calls the view's grantedPermissions once they are granted. checkVersion fetches version info
 * through RetrofitHelper and hands it to setVersionInfo. Both register their Disposable with
 * addSubscribe.
 */
package com.quaberen.app.module.main;

import com.quaberen.app.model.home.AppVersion;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {
    
    private RetrofitHelper retrofitHelper;

    @Inject
    public MainPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions, String... permissions) {
        Disposable disposable = rxPermissions
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions emits one Boolean for the whole request, true only when
                        // every listed permission is granted. On false nothing is called, so the
                        // version check never starts.
                        if (aBoolean) {
                            // 用户已经同意该权限
                            mView.grantedPermissions();
                        }
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void checkVersion() {
        // The request passes through RxUtil's scheduler and common-result transformers first.
        // onNext casts each item to AppVersion before handing it to the view.
        Disposable subscription = retrofitHelper.getVersionInfo().compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult()).subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        AppVersion version = (AppVersion) o;
                        mView.setVersionInfo(version);
                    }
                });
        addSubscribe(subscription);
    }
}
