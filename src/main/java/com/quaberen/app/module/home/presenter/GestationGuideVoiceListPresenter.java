/*
 * Loads voice items for one category, 20 per page, and asks for storage-write permission on behalf
 * of the View. getData saves the category type and restarts at page 1. getMoreData sends that
 * saved type with the next page and reverts the counter on failure. The View receives the whole
 * response bean, not an extracted list, and permission results come back through grantedPermission
 * along with the caller's position and isBottom values.
 */
package com.quaberen.app.module.home.presenter;

import android.Manifest;

import com.quaberen.app.model.bean.home.GestationGuideVoiceListBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiGestationGuideVoiceList;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.GestationGuideVoiceListContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * 胎教指南语音列表（GestationGuideVoiceListFragment）的 Presenter：一个分类（type，请求里的 state）的语音，每页 20 条。
 */
public class GestationGuideVoiceListPresenter extends RxPresenter<GestationGuideVoiceListContract.View>
        implements GestationGuideVoiceListContract.Presenter {
    private static final int PAGE_SIZE = 20;

    private RetrofitHelper retrofitHelper;

    /**
     * Category from the last getData call; getMoreData reuses it, so it stays 0 until getData
     * runs.
     */
    private int type;
    private int page = 1;

    @Inject
    public GestationGuideVoiceListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(int type) {
        mView.showProgress();
        this.type = type;
        // Restarting the paging means a new category, or a reload, begins with its first page.
        page = 1;
        addSubscribe(retrofitHelper.getGuideVoiceList(new ApiGestationGuideVoiceList(type, page, PAGE_SIZE))
                .compose(RxUtil.<CommonHttpResponse<GestationGuideVoiceListBean>>rxSchedulerHelper())
                .compose(RxUtil.<GestationGuideVoiceListBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<GestationGuideVoiceListBean>(mView) {
                    @Override
                    public void onNext(GestationGuideVoiceListBean result) {
                        mView.setData(result);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // For example, after getData page is 1, so this call asks for page 2 of the saved type.
        addSubscribe(retrofitHelper.getGuideVoiceList(new ApiGestationGuideVoiceList(type, ++page, PAGE_SIZE))
                .compose(RxUtil.<CommonHttpResponse<GestationGuideVoiceListBean>>rxSchedulerHelper())
                .compose(RxUtil.<GestationGuideVoiceListBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<GestationGuideVoiceListBean>(mView) {
                    @Override
                    public void onNext(GestationGuideVoiceListBean result) {
                        mView.setMoreData(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // the same page is asked again on the next load-more
                        page--;
                    }
                }));
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions, final int position, final boolean isBottom) {
        // RxPermissions shows the system request when the permission is not yet granted and emits
        // true or false. The subscription is registered through addSubscribe like the network
        // calls.
        addSubscribe(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // position and isBottom are passed back unchanged, so the View can tell
                        // which request the answer belongs to.
                        mView.grantedPermission(granted, position, isBottom);
                    }
                }));
    }
}
