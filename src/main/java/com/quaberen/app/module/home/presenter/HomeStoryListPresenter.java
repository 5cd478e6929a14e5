/*
 * Loads the home story screen's data through RetrofitHelper and hands the results to the view held
 * in mView. getData flattens the server's sections into one list of MultiItemEntity rows for a
 * multi-type list. getStory fetches a random story set for a given row, addToPlayList chains a
 * control request with a play-list reload, and checkAudioPermissions forwards a storage permission
 * result. Each stream is registered with addSubscribe, and the constructor starts an event-bus
 * listener that turns codes 1043 and 1044 into the view's fling state.
 */
package com.quaberen.app.module.home.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.model.bean.home.video.HomeStoryIndexBean;
import com.quaberen.app.model.bean.home.video.HomeStoryListBean;
import com.quaberen.app.model.bean.home.video.HomeVideoTitleBean;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.exception.ApiException;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.HomeStoryListContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class HomeStoryListPresenter extends RxPresenter<HomeStoryListContract.View> implements HomeStoryListContract.Presenter {
    /**
     * Injected HTTP helper used by the request methods; it is set once in the constructor.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public HomeStoryListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Started once here, so the fling listener is active from construction onward and does not
        // depend on any data request.
        observeFlingEvents();
    }

    @Override
    public void getData() {
        // The progress indicator is shown before subscribing; this method does not hide it itself.
        mView.showProgress();
        addSubscribe(retrofitHelper.getHomeStoryList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<HomeStoryIndexBean, HomeStoryIndexBean>() {
                    @Override
                    public HomeStoryIndexBean apply(HomeStoryIndexBean homeStoryIndexBean) throws Exception {
                        // Built fresh on each load, so a reload replaces the previous rows rather
                        // than appending to them; it stays empty when the index has no sections.
                        List<MultiItemEntity> storyItems = new ArrayList<>();
                        if (homeStoryIndexBean.list != null && homeStoryIndexBean.list.size() > 0) {

                            for (HomeStoryListBean homeStoryListBean : homeStoryIndexBean.list) {
                                // A section whose list is null or empty is dropped entirely,
                                // header included.
                                if (homeStoryListBean.list != null && homeStoryListBean.list.size() > 0) {
                                    // Header row with itemType 0; showMore is true only for
                                    // section types 2 and 3.
                                    HomeVideoTitleBean titleBean = new HomeVideoTitleBean();
                                    titleBean.title = homeStoryListBean.title;
                                    titleBean.intro = homeStoryListBean.desc;
                                    titleBean.typeId = homeStoryListBean.type_id;
                                    titleBean.itemType = 0;
                                    titleBean.showMore = homeStoryListBean.type == 2 || homeStoryListBean.type == 3;
                                    titleBean.type = homeStoryListBean.type;
                                    storyItems.add(titleBean);
                                    // A type 5 section is expanded into one row per video, each
                                    // retagged with itemType 5. The cast assumes every element is
                                    // a VideoItemBean; any other element makes map throw, and that
                                    // error reaches the subscriber instead of data.
                                    if (homeStoryListBean.type == 5) {
                                        for (Object item : homeStoryListBean.list) {
                                            VideoItemBean itemBean = (VideoItemBean) item;
                                            itemBean.itemType = 5;
                                            storyItems.add(itemBean);
                                        }
                                    } else {
                                        // Any other type keeps the whole section bean as a single
                                        // row.
                                        storyItems.add(homeStoryListBean);
                                    }
                                    // A type 3 section gets one extra row with itemType 99 after
                                    // its content; that row carries no title or data.
                                    if (homeStoryListBean.type == 3) {
                                        HomeVideoTitleBean changeBean = new HomeVideoTitleBean();
                                        changeBean.itemType = 99;
                                        storyItems.add(changeBean);
                                    }
                                }
                            }
                        }
                        // The server's original section list stays on the bean alongside the
                        // flattened rows.
                        homeStoryIndexBean.formatDataList = storyItems;
                        return homeStoryIndexBean;
                    }
                })
                .subscribeWith(new CommonSubscriber<HomeStoryIndexBean>(mView) {
                    @Override
                    public void onNext(HomeStoryIndexBean homeStoryIndexBean) {
                        showData(homeStoryIndexBean);
                    }

                    private void showData(HomeStoryIndexBean homeStoryIndexBean) {
                        mView.setData(homeStoryIndexBean);
                    }
                }));

    }

    @Override
    public void getStory(final int position) {
        // position is captured so the result goes back with the row that asked for it; it is not
        // sent to the server.
        addSubscribe(retrofitHelper.getRandomStoryList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<HomeStoryListBean<VideoItemBean>>(mView) {
                    @Override
                    public void onNext(HomeStoryListBean<VideoItemBean> itemBeanHomeStoryListBean) {
                        showRandomStory(itemBeanHomeStoryListBean);
                    }

                    private void showRandomStory(HomeStoryListBean<VideoItemBean> itemBeanHomeStoryListBean) {
                        mView.setRandomStory(itemBeanHomeStoryListBean, position);
                    }
                }));
    }

    @Override
    public void addToPlayList(String id, String type, String action) {
        // The id is wrapped as a single-element list, and the play list is requested only after
        // this control call succeeds.
        addSubscribe(retrofitHelper.controlPictureBook(Collections.singletonList(id), type, action)
                .flatMap(new Function<BaseResponse, Publisher<CommonHttpResponse<List<PictureBookItemBean>>>>() {
                    @Override
                    public Publisher<CommonHttpResponse<List<PictureBookItemBean>>> apply(BaseResponse baseResponse) throws Exception {
                        // Code 0 counts as success and switches to fetching the "play" list. Any
                        // other code ends the stream with an ApiException carrying the server's
                        // code and message, so setPlayList is not called.
                        if (baseResponse.getCode() == 0) {
                            return retrofitHelper.getPictureBookPlayList("play");
                        }
                        return Flowable.error(new ApiException(baseResponse.getCode(), baseResponse.getMessage()));
                    }
                })
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<PictureBookItemBean>>(mView) {

                    @Override
                    public void onNext(List<PictureBookItemBean> pictureBookItemBeen) {
                        showPlayList(pictureBookItemBeen);
                    }

                    private void showPlayList(List<PictureBookItemBean> pictureBookItemBeen) {
                        mView.setPlayList(pictureBookItemBeen);
                    }
                }));
    }

    @Override
    public void checkAudioPermissions(RxPermissions rxPermissions, final VideoItemBean videoItem, final PictureBookItemBean pictureBook) {

        // RxPermissions emits true when the permission is granted and false otherwise. That result
        // and both items are passed back to the view unchanged, so the view decides how to handle
        // a denial.
        addSubscribe(rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                handlePermission(aBoolean);
                            }

                            private void handlePermission(Boolean aBoolean) {
                                mView.grantedPermission(aBoolean, videoItem, pictureBook);
                            }
                        })
        );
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
                        // Code 1044 maps to true and 1043 to false.
                        mView.setFlingState(baseEvent.getCode() == 1044);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Subscribes again so the listener survives an error; each restart adds
                        // another subscription through addSubscribe.
                        observeFlingEvents();
                    }
                }));
    }
}
