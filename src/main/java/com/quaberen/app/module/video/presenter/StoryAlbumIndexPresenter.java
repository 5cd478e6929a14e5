/*
 * Loads story album videos page by page from RetrofitHelper, twenty per page, and hands each
 * result to the bound view. getData resets paging to page 1 and remembers the type. getMoreData
 * then requests the next page for that same type, so it relies on an earlier getData call. Each
 * request passes through RxUtil's scheduler and result transformers and is registered with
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
import com.quaberen.app.module.video.contract.StoryAlbumIndexContract;

import javax.inject.Inject;

public class StoryAlbumIndexPresenter extends RxPresenter<StoryAlbumIndexContract.View> implements StoryAlbumIndexContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Number of the last page requested; getMoreData raises it before sending and lowers it again
     * if the request fails.
     */
    private int page = 1;
    /**
     * Set by getData for reuse by getMoreData; it is 0 until getData runs.
     */
    private int type;

    @Inject
    public StoryAlbumIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(int type) {
        // getMoreData does not call showProgress itself; only this first-page load does.
        mView.showProgress();
        page = 1;
        this.type = type;
        addSubscribe(retrofitHelper.getStoryAlbumList(new ApiVideoAlbumList(page, 20, type))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<VideoItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<VideoItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<VideoItemBean> videoItemBeanCommonListItem) {
                        dispatchData(videoItemBeanCommonListItem);
                    }

                    private void dispatchData(CommonListItem<VideoItemBean> videoItemBeanCommonListItem) {
                        // A null result reaches the view as a null list instead of being skipped.
                        mView.setData(videoItemBeanCommonListItem == null ? null : videoItemBeanCommonListItem.list);
                    }
                })
        );
    }

    @Override
    public void getMoreData() {
        // The increment happens first, so after getData this asks for page 2; if that fails, page
        // returns to 1 and the next call asks for page 2 again.
        addSubscribe(retrofitHelper.getStoryAlbumList(new ApiVideoAlbumList(++page, 20, type))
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
                        --page;
                    }
                })
        );
    }
}
