/*
 * Presenter for the picture book player. It sends control requests for single books, loads one
 * book's details, adds to and clears the play list, and reports outcomes through controlSuccess.
 * The third argument of controlSuccess is 1 for an add, 0 for any other action and 2 for a clear.
 * The constructor opens two bus subscriptions: one turns a login event into onLoginSuccess, and
 * the other turns bus codes 7001 and 7002 into a delete or clear request, so their results reach
 * the view through the same controlSuccess path as direct calls.
 */
package com.quaberen.app.module.home.book.presenter;

import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.exception.ApiException;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.book.contract.PictureBookPlayingContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class PictureBookPlayingPresenter extends RxPresenter<PictureBookPlayingContract.View> implements PictureBookPlayingContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public PictureBookPlayingPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;

        // Both bus subscriptions start at construction, so bus events are handled from then on
        // without a separate start call.
        subscribeLoginEvent();
        subscribePlaylistEvents();
    }

    @Override
    public void controlPictureBook(final String id, final String type, final String action) {
        // id, type and action are final so the subscriber can read them when the response arrives.
        addSubscribe(retrofitHelper.controlPictureBook(Collections.singletonList(id), type, action)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object o) {
                        handleControlResult((BaseResponse) o);
                    }

                    public void handleControlResult(BaseResponse result){
                        // The action maps to a status number: "add" gives 1 and every other
                        // string, such as "delete", gives 0. Calling equals on the literal also
                        // yields 0 for a null action instead of throwing.
                        mView.controlSuccess(id, type, "add".equals(action) ? 1 : 0);
                    }
                }));
    }

    @Override
    public void getPictureBookInfo(String id) {
        addSubscribe(retrofitHelper.getPictureBookInfoById(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object o) {
                        handleBookInfo((PictureBookItemBean) o);
                    }

                    public void handleBookInfo(PictureBookItemBean result){
                        mView.setBookInfo(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError is not called here, so a failed lookup reaches the view
                        // only as setBookInfo(null).
                        mView.setBookInfo(null);
                    }
                }));
    }

    /**
     * Two-step chain: a nonzero control code becomes an ApiException and skips the play list
     * fetch, while code 0 leads to setPlayList with the freshly fetched list.
     */
    @Override
    public void addToPlayList(final String id, String type, String action) {
        addSubscribe(retrofitHelper.controlPictureBook(Collections.singletonList(id), type, action)
                .flatMap(new Function<BaseResponse, Publisher<CommonHttpResponse<List<PictureBookItemBean>>>>() {
                    @Override
                    public Publisher<CommonHttpResponse<List<PictureBookItemBean>>> apply(@NonNull BaseResponse baseResponse) throws Exception {
                        return fetchPlayList(baseResponse);
                    }

                    public Publisher<CommonHttpResponse<List<PictureBookItemBean>>> fetchPlayList(BaseResponse response){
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
    public void clearPlayList() {
        addSubscribe(retrofitHelper.clearPictureBookPlayList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object o) {
                        handleClearResult((BaseResponse) o);
                    }

                    public void handleClearResult(BaseResponse response){
                        // A clear has no single id, so null is sent with type "play" and status 2,
                        // which sets it apart from the 1 and 0 that controlPictureBook reports.
                        mView.controlSuccess(null, "play", 2);
                    }

                }));
    }

    private void subscribeLoginEvent(){
        // Every BaseEvent on the default bus reaches this filter and also the play list filter,
        // and each filter keeps only its own codes.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull BaseEvent event) throws Exception {
                        return isLoginEvent(event);
                    }

                    // event code 1030 signals a successful login
                    boolean isLoginEvent(@NonNull BaseEvent event){
                        return event.getCode() == 1030;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object o) {
                        handleLoginEvent((BaseEvent) o);
                    }

                    public void handleLoginEvent(BaseEvent event) {
                        mView.onLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // The failed stream has ended, so calling the method again registers a
                        // fresh subscription through addSubscribe and login events keep arriving.
                        subscribeLoginEvent();
                    }
                }));
    }

    private void subscribePlaylistEvents(){
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull BaseEvent event) throws Exception {
                        return isPlaylistEvent(event);
                    }

                    // 7001: remove one book from the play list, 7002: clear the play list
                    public boolean isPlaylistEvent(@NonNull BaseEvent event){
                        return event.getCode() == 7001 || event.getCode() == 7002;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object o) {
                        handlePlaylistEvent((BaseEvent) o);
                    }

                    public void handlePlaylistEvent(BaseEvent event){
                        // The event value is taken as the book id. A 7001 event leads to a delete
                        // request of type "play" and, on success, to controlSuccess(value, "play",
                        // 0). A 7002 event runs clearPlayList and ends in controlSuccess(null,
                        // "play", 2).
                        if(event.getCode() == 7001){
                            controlPictureBook(event.getValue(), "play", "delete");
                        }else if(event.getCode() == 7002){
                            clearPlayList();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // Re-registering restarts play list event handling after an error, the
                        // same way the login listener does.
                        subscribePlaylistEvents();
                    }
                }));
    }
}
