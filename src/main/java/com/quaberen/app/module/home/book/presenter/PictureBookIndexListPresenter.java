/*
 * Backs a paged picture book list filtered by a category id and a theme id. getData resets to page
 * 1 and stores both filters in fields; getMoreData reads those fields and advances the page, so
 * getData has to run first or later requests go out with null filters. addToPlayList chains a
 * control request and a play list fetch, and checkAudioPermissions hands a runtime permission
 * answer to the view. Each request is registered through addSubscribe and reports to mView through
 * a CommonSubscriber.
 */
package com.quaberen.app.module.home.book.presenter;

import android.Manifest;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.exception.ApiException;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.book.contract.PictureBookIndexListContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

/**
 * 绘本列表
 */

public class PictureBookIndexListPresenter extends RxPresenter<PictureBookIndexListContract.View> implements PictureBookIndexListContract.Presenter {

    private RetrofitHelper retrofitHelper;

    /**
     * Last page number requested. It is 1 after getData, goes up by one for each getMoreData call,
     * and goes back down if that call fails.
     */
    private int page = 1;
    /**
     * Filters saved by getData and reused by getMoreData, so every later page matches the first
     * one. They stay null until getData runs.
     */
    private String category;
    private String tag;

    @Inject
    public PictureBookIndexListPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(String cateId, String themeId) {
        mView.showProgress();
        // Reset before the request, so a new filter always starts at the first page whatever page
        // getMoreData had reached.
        page = 1;
        this.category = cateId;
        this.tag = themeId;

        addSubscribe(retrofitHelper.getPictureBookList(cateId, themeId, page)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object o) {
                        handleListResult((CommonListItem<PictureBookItemBean>) o);
                    }

                    public void handleListResult(CommonListItem<PictureBookItemBean> result){
                        // A null unwrapped result is passed on as a null list rather than
                        // dereferenced.
                        mView.setData(result == null ? null : result.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The pre-increment bumps the field before the call: after getData, the first call asks
        // for page 2 and the second for page 3.
        addSubscribe(retrofitHelper.getPictureBookList(category, tag, ++page)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object o) {
                        handleListResult((CommonListItem<PictureBookItemBean>) o);
                    }

                    public void handleListResult(CommonListItem<PictureBookItemBean> result){
                        // Later pages go to setMoreData instead of setData, so the view receives
                        // the first page and later pages through separate calls.
                        mView.setMoreData(result == null ? null : result.list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base error handling runs first, then the rollback, which takes page
                        // from 3 back to 2, for example.
                        super.onError(t);
                        // roll back the page so the same page is requested again
                        page--;
                    }
                }));
    }

    /**
     * Sends one id as a single-element list with the given type and action. If that succeeds, it
     * fetches the list of type "play" and passes it to setPlayList.
     */
    @Override
    public void addToPlayList(String id, String type, String action) {
        addSubscribe(retrofitHelper.controlPictureBook(Collections.singletonList(id), type, action)
                .flatMap(new Function<BaseResponse, Publisher<CommonHttpResponse<List<PictureBookItemBean>>>>() {
                    @Override
                    public Publisher<CommonHttpResponse<List<PictureBookItemBean>>> apply(@io.reactivex.annotations.NonNull BaseResponse baseResponse) throws Exception {
                        return fetchPlayList(baseResponse);
                    }

                    public Publisher<CommonHttpResponse<List<PictureBookItemBean>>> fetchPlayList(BaseResponse response){
                        // Code 0 counts as success and switches to the play list request. Any
                        // other code becomes an ApiException carrying the server code and message,
                        // which ends the stream in onError without the second request.
                        return response.getCode() == 0 ? retrofitHelper.getPictureBookPlayList("play") : Flowable.error(new ApiException(response.getCode(), response.getMessage()));
                    }
                })
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object o) {
                        handlePlayList((List<PictureBookItemBean>) o);
                    }

                    public void handlePlayList(List<PictureBookItemBean> result){
                        mView.setPlayList(result);
                    }
                }));
    }

    /**
     * Requests the external storage write permission and passes the granted flag to the view
     * together with the book. bean is final so the anonymous consumer can capture it.
     */
    @Override
    public void checkAudioPermissions(RxPermissions permissions, final PictureBookItemBean bean) {
        addSubscribe(permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean hasPermission) throws Exception {
                        onPermissionResult(hasPermission);
                    }

                    public void onPermissionResult(Boolean hasPermission){
                        mView.grantedPermission(hasPermission, bean);
                    }
                }));
    }
}
