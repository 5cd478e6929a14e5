/*
 * Loads the home video screen in pages of 20 through RetrofitHelper and turns each page into rows
 * for a multi-type list shown by mView. getData resets to page 1 and builds section headers,
 * section rows and a hot-video block. getMoreData advances pageNumber, builds only hot-video rows,
 * and rolls the page back if the request fails. The constructor starts an event-bus listener that
 * reports codes 1043 and 1044 as the view's fling state.
 */
package com.quaberen.app.module.home.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.home.video.HomeVideoIndexBean;
import com.quaberen.app.model.bean.home.video.HomeVideoListBean;
import com.quaberen.app.model.bean.home.video.HomeVideoTitleBean;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.HomeVideoListContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeVideoListPresenter extends RxPresenter<HomeVideoListContract.View> implements HomeVideoListContract.Presenter {
    private RetrofitHelper retrofitHelper;

    /**
     * The page last requested: it is 1 after getData, goes up with each getMoreData and comes back
     * down when that request fails, so a retry asks for the same page.
     */
    private int pageNumber = 1;

    @Inject
    public HomeVideoListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        observeFlingEvents();
    }


    @Override
    public void getData() {
        mView.showProgress();
        // Resetting here means a refresh always restarts paging, even after several loads of more
        // data.
        pageNumber = 1;
        // Page size 20 is fixed here and in getMoreData.
        addSubscribe(retrofitHelper.getHomeVideoList(new ApiCommonPage(pageNumber, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<HomeVideoIndexBean, HomeVideoIndexBean>() {
                    @Override
                    public HomeVideoIndexBean apply(HomeVideoIndexBean item) throws Exception {
                        List<MultiItemEntity> formatDataList = new ArrayList<>();
                        if (item.list != null && item.list.size() > 0) {
                            for (HomeVideoListBean video : item.list) {
                                // A section with a null or empty list is skipped. Each kept
                                // section adds a header and then the whole section as one row, so
                                // N non-empty sections give 2N rows before the hot block.
                                if (video.list != null && video.list.size() > 0) {
                                    HomeVideoTitleBean title = new HomeVideoTitleBean();
                                    title.title = video.title;
                                    title.intro = video.desc;
                                    title.type = video.type;
                                    title.typeId = video.type_id;
                                    // showMore is true for types below 4, so types 1 to 3 show it
                                    // and type 4 does not.
                                    title.showMore = video.type < 4;
                                    formatDataList.add(title);
                                    formatDataList.add(video);
                                }
                            }

                        }

                        // The hot block is added only when it has videos: first a header with a
                        // fixed title and no type or typeId, then every video. Example: 2
                        // non-empty sections and 3 hot videos give 4 + 1 + 3 = 8 rows.
                        if (item.hot_video != null && item.hot_video.list != null && item.hot_video.list.size() > 0) {
                            HomeVideoTitleBean hotTitle = new HomeVideoTitleBean();
                            hotTitle.title = "热门视频";
                            formatDataList.add(hotTitle);
                            for (VideoItemBean video : item.hot_video.list) {
                                // The videos are retagged in place on the response objects before
                                // they are added.
                                video.itemType = 5;
                            }
                            formatDataList.addAll(item.hot_video.list);
                        }

                        item.formatDataList = formatDataList;

                        return item;
                    }
                })
                .subscribeWith(new CommonSubscriber<HomeVideoIndexBean>(mView) {
                    @Override
                    public void onNext(HomeVideoIndexBean homeVideoIndexBean) {
                        showData(homeVideoIndexBean);
                    }

                    private void showData(HomeVideoIndexBean homeVideoIndexBean) {
                        mView.setData(homeVideoIndexBean);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Incremented before the request so the next page is asked for; after getData it is 1, so
        // this call requests page 2.
        pageNumber++;
        addSubscribe(retrofitHelper.getHomeVideoList(new ApiCommonPage(pageNumber, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<HomeVideoIndexBean, HomeVideoIndexBean>() {
                    @Override
                    public HomeVideoIndexBean apply(HomeVideoIndexBean item) throws Exception {
                        // Further pages add only hot-video rows, with no header. Sections in the
                        // response are not turned into rows, and the list is empty when there are
                        // no hot videos.
                        List<MultiItemEntity> formatDataList = new ArrayList<>();
                        if (item.hot_video != null && item.hot_video.list != null && item.hot_video.list.size() > 0) {
                            for (VideoItemBean video : item.hot_video.list) {
                                video.itemType = 5;
                            }
                            formatDataList.addAll(item.hot_video.list);
                        }

                        item.formatDataList = formatDataList;

                        return item;
                    }
                })
                .subscribeWith(new CommonSubscriber<HomeVideoIndexBean>(mView) {
                    @Override
                    public void onNext(HomeVideoIndexBean homeVideoIndexBean) {
                        showMoreData(homeVideoIndexBean);
                    }

                    private void showMoreData(HomeVideoIndexBean homeVideoIndexBean) {
                        mView.setMoreData(homeVideoIndexBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment so a failed load skips no page: 2 goes back to 1,
                        // and the next call requests 2 again.
                        pageNumber--;
                    }
                }));

    }

    @Override
    public void addBannerIntegralEvent() {
        // The result is not observed here, and the call is not added to the presenter's
        // subscriptions.
        ApiManager.getInstance().integralEvent(35);
    }


    // Listens for events 1043/1044 and resubscribes after an error.
    private void observeFlingEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return isFlingEvent(baseEvent);
                    }

                    private boolean isFlingEvent(@NonNull BaseEvent baseEvent) {
                        // Only these two codes pass; every other bus event is ignored.
                        return baseEvent.getCode() == 1043 || baseEvent.getCode() == 1044;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        showFlingState(baseEvent);
                    }

                    private void showFlingState(BaseEvent baseEvent) {
                        // Code 1044 gives true and 1043 gives false.
                        mView.setFlingState(baseEvent.getCode() == 1044);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Subscribes again so the listener survives an error; each restart adds
                        // another subscription.
                        observeFlingEvents();
                    }
                }));
    }


}
