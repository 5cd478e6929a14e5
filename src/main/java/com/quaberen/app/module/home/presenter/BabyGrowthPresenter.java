/*
 * Loads a paged list of daily growth items, 20 per page, in three ways: a fresh load at a given
 * page, a load of an earlier page above the list, and a load-more below it. All three build the
 * same request from saved preferences, and each passes the result's list to its own View callback.
 * The page field links getData and getMoreData, while upFetchData neither reads nor changes it.
 * Only getData shows progress.
 */
package com.quaberen.app.module.home.presenter;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.home.BabyGrowthItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiGestationGuideVoiceList;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.BabyGrowthContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.core.util.SpUtil;

import javax.inject.Inject;

/**
 * 宝宝成长（孕期/育儿每日发育），每页 20 条
 */
public class BabyGrowthPresenter extends RxPresenter<BabyGrowthContract.View> implements BabyGrowthContract.Presenter {
    /**
     * Sent as the page size in every request that buildRequest makes.
     */
    private static final int PAGE_SIZE = 20;

    private RetrofitHelper retrofitHelper;

    /**
     * Last page loaded downward; getMoreData asks for the one after it.
     */
    private int page = 1;

    @Inject
    public BabyGrowthPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(int page) {
        mView.showProgress();
        // Storing the starting page lets getMoreData continue from it; for example, getData(5)
        // followed by getMoreData asks for page 6.
        this.page = page;
        addSubscribe(retrofitHelper.getBabyGrowthList(buildRequest(page))
                .compose(RxUtil.<CommonHttpResponse<CommonListItem<BabyGrowthItemBean>>>rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<BabyGrowthItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<BabyGrowthItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<BabyGrowthItemBean> result) {
                        mView.setData(result.list);
                    }
                }));
    }

    @Override
    public void upFetchData(int page) {
        // This leaves page untouched, so loading earlier pages does not move the load-more
        // position; for example, after page 6 was loaded below, upFetchData(4) still leaves the
        // next load-more at 7.
        addSubscribe(retrofitHelper.getBabyGrowthList(buildRequest(page))
                .compose(RxUtil.<CommonHttpResponse<CommonListItem<BabyGrowthItemBean>>>rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<BabyGrowthItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<BabyGrowthItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<BabyGrowthItemBean> result) {
                        mView.setUpFetchData(result.list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The increment happens before the request is built, so page already holds the requested
        // number while the request is in flight.
        addSubscribe(retrofitHelper.getBabyGrowthList(buildRequest(++page))
                .compose(RxUtil.<CommonHttpResponse<CommonListItem<BabyGrowthItemBean>>>rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<BabyGrowthItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<BabyGrowthItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<BabyGrowthItemBean> result) {
                        mView.setMoreData(result.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // the same page is asked again on the next load-more
                        page--;
                    }
                }));
    }

    /**
     * 孕期(2)带预产期，育儿(3)带宝宝生日和性别，时间为秒
     */
    private ApiGestationGuideVoiceList buildRequest(int page) {
        // A missing state key reads as 0 and falls through to the default request, which carries
        // no sex or time.
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        switch (state) {
            case 2:
                // Milliseconds are converted with integer division by 1000, so 90,500 ms is sent
                // as 90 s; sex is sent as 0 in this branch.
                return new ApiGestationGuideVoiceList(state, 0,
                        SpStateUtil.getScheduleCalendar().getTimeInMillis() / 1000, page, PAGE_SIZE);
            case 3:
                // Baby sex falls back to 1 when it was never saved.
                return new ApiGestationGuideVoiceList(state, SpUtil.getInstance().getInt("key_baby_sex", 1),
                        SpStateUtil.getBabyCalendar().getTimeInMillis() / 1000, page, PAGE_SIZE);
            default:
                return new ApiGestationGuideVoiceList(state, page, PAGE_SIZE);
        }
    }
}
