/*
 * Pages through video albums of one album type, twenty per request, and forwards each page to the
 * bound view. getData restarts at page 1, records the album type and shows progress. getMoreData
 * asks for the following page with that stored type, so it relies on an earlier getData. Results
 * pass through RxUtil's scheduler and result transformers, and each subscription is tracked with
 * addSubscribe.
 */
package com.quaberen.app.module.video.presenter;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiVideoAlbumList;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.video.contract.VideoAlbumIndexContract;

import javax.inject.Inject;

public class VideoAlbumIndexPresenter extends RxPresenter<VideoAlbumIndexContract.View> implements VideoAlbumIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Last page asked for; it moves forward before each getMoreData request and moves back if that
     * request fails.
     */
    private int page = 1;
    /**
     * Kept so later pages use the same type; it is 0 before any getData call.
     */
    private int albumType;

    @Inject
    public VideoAlbumIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(int albumType) {
        mView.showProgress();
        page = 1;
        this.albumType = albumType;
        addSubscribe(retrofitHelper.getVideoAlbumList(new ApiVideoAlbumList(page, 20, albumType))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<VideoItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<VideoItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<VideoItemBean> videoItemBeanCommonListItem) {
                        dispatchData(videoItemBeanCommonListItem);
                    }

                    private void dispatchData(CommonListItem<VideoItemBean> videoItemBeanCommonListItem) {
                        // Only the first page passes the banner along with the list; both become
                        // null when the result itself is null.
                        mView.setData(videoItemBeanCommonListItem == null ? null : videoItemBeanCommonListItem.list,
                                videoItemBeanCommonListItem == null ? null : videoItemBeanCommonListItem.banner);
                    }
                })
        );
    }

    @Override
    public void getMoreData() {
        // For example, after getData this sends page 2, and on error page drops back to 1, so a
        // retry asks for page 2 again.
        addSubscribe(retrofitHelper.getVideoAlbumList(new ApiVideoAlbumList(++page, 20, albumType))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<VideoItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<VideoItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<VideoItemBean> videoItemBeanCommonListItem) {
                        dispatchMoreData(videoItemBeanCommonListItem);
                    }

                    private void dispatchMoreData(CommonListItem<VideoItemBean> videoItemBeanCommonListItem) {
                        mView.setMoreData(videoItemBeanCommonListItem == null ? null : videoItemBeanCommonListItem.list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Undoes the pre-increment so the failed page is requested again on the
                        // next call.
                        --page;
                    }
                })
        );
    }
}
