/*
 * Fetches the user-level data in a single request through JavaRetrofitHelper and passes the whole
 * bean to the view. loadData can be called again to refresh.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.model.bean.user.UserLevelIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserLevelContract;

import javax.inject.Inject;

/**
 * 我的等级的 Presenter：一次请求取回等级、经验与任务。
 */
public class UserLevelPresenter extends RxPresenter<UserLevelContract.View> implements UserLevelContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public UserLevelPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void loadData() {
        // Unlike the order presenters, this shows no progress before the request, so any loading
        // state is left to the view.
        addSubscribe(javaRetrofitHelper.getUserLevelIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserLevelIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserLevelIndexBean>(mView) {
                    @Override
                    public void onNext(UserLevelIndexBean bean) {
                        mView.setData(bean);
                    }
                }));
    }
}
