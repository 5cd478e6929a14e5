/*
 * Drives the personal-center screen. loadUserInfo fetches the profile for the user_id stored in
 * SpUtil and hands it to the view. checkMobileBind asks the server whether to prompt for phone
 * binding. The constructor subscribes to the bus at injection time, so any BaseEvent with the
 * integral-update code triggers another loadUserInfo without the view asking.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.api.model.ApiUserInfo;
import com.quaberen.app.model.event.EventCode;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.model.user.UserInfoModel;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserIndexContract;
import com.quaberen.core.base.BaseEvent;
import com.quaberen.core.util.SpUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 我的（个人中心）：加载当前登录用户的信息，并检查是否需要绑定手机号。
 */
public class UserIndexPresenter extends RxPresenter<UserIndexContract.View> implements UserIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public UserIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // 积分变了（签到、兑换）：重新读取积分和今日积分
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(BaseEvent event) {
                        // Events with any other code are dropped here. This bus stream applies no
                        // scheduler transformer; only the request inside loadUserInfo goes through
                        // rxSchedulerHelper.
                        return event.getCode() == EventCode.UPDATE_USER_INTEGRAL;
                    }
                })
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent event) {
                        loadUserInfo();
                    }
                }));
    }

    @Override
    public void loadUserInfo() {
        // 与旧版个人页一样，用本地保存的 user_id 请求
        ApiUserInfo apiUserInfo = new ApiUserInfo(SpUtil.getInstance().getString("user_id", null));
        // When SpUtil holds no user_id, apiUserInfo carries null and the request is still sent.
        addSubscribe(retrofitHelper.getUserInfo(apiUserInfo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserInfoModel>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserInfoModel>(mView) {
                    @Override
                    public void onNext(UserInfoModel userInfo) {
                        mView.setUserInfo(userInfo);
                    }
                }));
    }

    @Override
    public void checkMobileBind() {
        addSubscribe(retrofitHelper.checkMobileBind()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserInfoModel>handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserInfoModel>(mView) {
                    // A null result, or any toastNeed value other than 1, leaves the view
                    // untouched.
                    @Override
                    public void onNext(UserInfoModel userInfo) {
                        // 只有 toastNeed 为 1 时提示绑定手机号
                        if (userInfo != null && userInfo.toastNeed == 1) {
                            mView.showMobileBind();
                        }
                    }
                }));
    }
}
