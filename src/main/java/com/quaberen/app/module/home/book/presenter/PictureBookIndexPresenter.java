/*
 * Presenter for the picture book index screen. getData fetches the index for one theme id and
 * sends it to setData. The constructor opens a bus subscription that calls onLoginSuccess for each
 * matching event, and both subscriptions are registered through addSubscribe.
 */
package com.quaberen.app.module.home.book.presenter;

import com.quaberen.app.model.bean.home.book.PictureBookIndexBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.book.contract.PictureBookIndexContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * Loads the picture book index for a theme and tells the view when a login event arrives on the
 * bus.
 */
public class PictureBookIndexPresenter extends RxPresenter<PictureBookIndexContract.View> implements PictureBookIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public PictureBookIndexPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;

        // Subscribing here means login events are picked up from construction on, before any
        // getData call.
        subscribeLoginEvent();
    }

    @Override
    public void getData(String themeId) {
        mView.showProgress();
        // The item emitted after handleCommonResult is cast to PictureBookIndexBean and handed
        // straight to setData.
        addSubscribe(retrofitHelper.getPictureBookIndex(themeId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object o) {
                        handleIndexResult((PictureBookIndexBean) o);
                    }

                    public void handleIndexResult(PictureBookIndexBean result){
                        mView.setData(result);
                    }
                }));
    }

    private void subscribeLoginEvent(){
        // Listens for every BaseEvent posted to the default bus. The filter drops everything
        // except the login code, so other events reach neither onNext nor the view.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull BaseEvent event) throws Exception {
                        return isLoginEvent(event);
                    }

                    // event code 1030 signals a successful login
                    public boolean isLoginEvent(@NonNull BaseEvent event){
                        return event.getCode() == 1030;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object o) {
                        handleLoginEvent((BaseEvent) o);
                    }

                    public void handleLoginEvent(BaseEvent event){
                        // The event itself is not read; only its arrival matters.
                        mView.onLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // resubscribe so later events are still received
                        subscribeLoginEvent();
                    }
                }));
    }
}
