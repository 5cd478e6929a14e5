/*
 * Presenter for the user's own picture book screen. getData loads the list of type "collect"
 * through the same call used for the "play" list. deleteCollection removes one book from that
 * collection, and addToPlayList adds several books to the play list and then reloads it.
 * checkAudioPermissions asks for a runtime permission and returns the answer with the ids it was
 * given. Each request reports to mView through a CommonSubscriber registered via addSubscribe.
 */
package com.quaberen.app.module.home.book.presenter;

import android.Manifest;

import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.exception.ApiException;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.book.contract.PictureBookManageContract;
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
 * 我的绘本界面
 */

public class PictureBookManagePresenter extends RxPresenter<PictureBookManageContract.View> implements PictureBookManageContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public PictureBookManagePresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        // Type "collect" selects the collection instead of the play list, and the result goes to
        // setData, not setPlayList.
        addSubscribe(retrofitHelper.getPictureBookPlayList("collect")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object o) {
                        handlePlayList((List<PictureBookItemBean>) o);
                    }

                    public void handlePlayList(List<PictureBookItemBean> result){
                        mView.setData(result);
                    }
                }));
    }

    @Override
    public void deleteCollection(String id, final int requestKey) {
        // controlPictureBook emits a BaseResponse, so this chain uses handleBaseResult and onNext
        // casts back to BaseResponse.
        addSubscribe(retrofitHelper.controlPictureBook(Collections.singletonList(id), "collect", "delete")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object o) {
                        handleDeleteResult((BaseResponse) o);
                    }

                    public void handleDeleteResult(BaseResponse result){
                        // requestKey is echoed back unchanged so the view can find the book it was
                        // sent for. The response body is not read.
                        mView.deleteSuccess(requestKey);
                    }
                }));
    }

    @Override
    public void addToPlayList(List<String> ids) {
        // All ids go in one request, unlike the single-id versions. For example, three ids make
        // one add request, followed by one play list fetch whose result goes to setPlayList.
        addSubscribe(retrofitHelper.controlPictureBook(ids, "play", "add")
                .flatMap(new Function<BaseResponse, Publisher<CommonHttpResponse<List<PictureBookItemBean>>>>() {
                    @Override
                    public Publisher<CommonHttpResponse<List<PictureBookItemBean>>> apply(@io.reactivex.annotations.NonNull BaseResponse baseResponse) throws Exception {
                        return fetchPlayList(baseResponse);
                    }

                    public Publisher<CommonHttpResponse<List<PictureBookItemBean>>> fetchPlayList(BaseResponse response){
                        // Any nonzero code becomes an ApiException with the server code and
                        // message, so the error reaches onError and the play list is never
                        // fetched.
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

    @Override
    public void checkAudioPermissions(RxPermissions permissions, final List<String> ids) {
        addSubscribe(permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean hasPermission) throws Exception {
                        onPermissionResult(hasPermission);
                    }

                    public void onPermissionResult(Boolean hasPermission){
                        mView.grantedPermission(hasPermission, ids);
                    }
                }));
    }
}
