/*
 * Fetches the video column index from RetrofitHelper in pages of twenty and passes the whole
 * VideoColumnIndexBean to the view. getData shows progress and restarts at page 1, and getMoreData
 * requests the page after the current one. No type is kept between calls. Both requests run
 * through RxUtil's scheduler and result transformers and are tracked by addSubscribe.
 */
package com.quaberen.app.module.video.presenter;

import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.video.VideoColumnIndexBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.video.contract.VideoColumnIndexContract;

import javax.inject.Inject;

public class VideoColumnIndexPresenter extends RxPresenter<VideoColumnIndexContract.View> implements VideoColumnIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;

    /**
     * Page of the last request; getMoreData increments it before sending and decrements it on
     * error.
     */
    private int page = 1;


    @Inject
    public VideoColumnIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData() {
        // Progress is shown only here; getMoreData does not call showProgress.
        mView.showProgress();
        page = 1;
        addSubscribe(retrofitHelper.getVideoColumnList(new ApiCommonPage(page, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<VideoColumnIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<VideoColumnIndexBean>(mView) {
                    @Override
                    public void onNext(VideoColumnIndexBean videoColumnIndexBean) {
                        dispatchBean(videoColumnIndexBean);
                    }

                    private void dispatchBean(VideoColumnIndexBean videoColumnIndexBean) {
                        // Passes the bean on unchanged; unlike the album presenters, this code has
                        // no null check.
                        mView.setData(videoColumnIndexBean);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Starting from page 1, the first more-load sends page 2, and a failure sets page back to
        // 1.
        addSubscribe(retrofitHelper.getVideoColumnList(new ApiCommonPage(++page, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<VideoColumnIndexBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<VideoColumnIndexBean>(mView) {
                    @Override
                    public void onNext(VideoColumnIndexBean videoColumnIndexBean) {
                        dispatchMoreBean(videoColumnIndexBean);
                    }

                    private void dispatchMoreBean(VideoColumnIndexBean videoColumnIndexBean) {
                        mView.setMoreData(videoColumnIndexBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        --page;
                    }

                }));
    }
}
