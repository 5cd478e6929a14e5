/*
 * Fills a coupon list view in one of two modes, and reloads it whenever a BaseEvent with code 7010
 * arrives on RxBus. getData picks the mode from its ids argument and stores the joined ids, the
 * status and the page. getMoreData later picks its mode from that stored string, so getData must
 * run first. In status mode each response carries three counters plus a page of coupons; in id
 * mode a single request returns the whole list. The constructor starts the event subscription, so
 * every instance listens from creation.
 */
package com.quaberen.app.module.mother.course.presenter;

import android.text.TextUtils;

import com.quaberen.app.model.bean.mother.CouponItemBean;
import com.quaberen.app.model.bean.user.UserCouponIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.CouponListContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.util.CommonUtils;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists coupons either by a course id list (one request, no paging) or by coupon status (20 per
 * page).
 */
public class CouponListPresenter extends RxPresenter<CouponListContract.View> implements CouponListContract.Presenter {
    private JavaRetrofitHelper retrofitHelper;
    /**
     * Current page in status mode, counting from 1; id mode never reads it.
     */
    private int pageNum = 1;
    private int couponStatus;
    /**
     * The ids joined by CommonUtils.listToString; getMoreData tests only this value for emptiness
     * to choose its mode.
     */
    private String courseIds;

    @Inject
    public CouponListPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Subscribing here keeps the 7010 listener active from construction on, independent of any
        // getData call.
        subscribeCouponEvents();
    }

    @Override
    public void getData(List<String> ids, int couponStatus) {
        pageNum = 1;
        // Stored even when ids is null or empty, because getMoreData relies on this string rather
        // than on the list.
        courseIds = CommonUtils.listToString(ids);
        this.couponStatus = couponStatus;
        mView.showProgress();

        // Null or empty ids select the status-paged request.
        if (ids != null && ids.size() > 0){
            addSubscribe(retrofitHelper.getCouponList(courseIds)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleCommonResult())
                    .subscribeWith(new CommonSubscriber(mView) {
                        @Override
                        public void onNext(Object o) {
                            deliverList((List<CouponItemBean>) o);
                        }
                        public void deliverList(List<CouponItemBean> list){
                            mView.setData(list);
                        }
                    }));
        }else {
            // Status mode always starts from page 1 with 20 items.
            addSubscribe(retrofitHelper.getCouponList(couponStatus, pageNum, 20)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleCommonResult())
                    .subscribeWith(new CommonSubscriber(mView) {
                        @Override
                        public void onNext(Object o) {
                            deliverCouponIndex((UserCouponIndexBean) o);
                        }
                        public void deliverCouponIndex(UserCouponIndexBean bean){
                            // The view receives the canUse, used and expired counters before the
                            // list itself.
                            mView.setCount(bean.canUse, bean.used, bean.expired);
                            // A missing page object gives setData a null instead of throwing.
                            mView.setData(bean.couponMemberPage == null ? null : bean.couponMemberPage.list);
                        }
                    }));
        }
    }

    @Override
    public void getMoreData() {
        // The mode follows the stored string, not the list: an empty joined string means status
        // paging.
        if (!TextUtils.isEmpty(courseIds)){
            addSubscribe(retrofitHelper.getCouponList(courseIds)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleCommonResult())
                    .subscribeWith(new CommonSubscriber(mView) {
                        @Override
                        public void onNext(Object o) {
                            deliverMoreList((List<CouponItemBean>) o);
                        }

                        public void deliverMoreList(List<CouponItemBean> list){
                            // The whole id list was already shown by getData, so there is nothing more to add.
                            mView.setMoreData(new ArrayList<CouponItemBean>());
                        }
                    }));
        }else {
            // The requested page is captured so the error handler can tell whether a later call
            // has already moved pageNum, e.g. pageNum 1 becomes 2 and requestPage is 2.
            final int requestPage = ++pageNum;
            addSubscribe(retrofitHelper.getCouponList(couponStatus, requestPage, 20)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleCommonResult())
                    .subscribeWith(new CommonSubscriber(mView) {
                        @Override
                        public void onNext(Object o) {
                            deliverMoreCouponIndex((UserCouponIndexBean) o);
                        }

                        public void deliverMoreCouponIndex(UserCouponIndexBean bean){
                            // Uses the same null guard as the first page, so a missing page object
                            // appends null.
                            mView.setMoreData(bean.couponMemberPage == null ? null : bean.couponMemberPage.list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Rolls back only when nothing has changed pageNum since this request
                            // was sent. If getData reset it to 1, a late failure of page 2 leaves
                            // it at 1; if another getMoreData moved it to 3, it stays at 3.
                            if (pageNum == requestPage) {
                                pageNum--;
                            }
                        }
                    }));
        }
    }

    /**
     * Listens on RxBus for BaseEvents, keeps only those with code 7010 after the scheduler
     * transformer, and reloads the first status page for each one.
     */
    private void subscribeCouponEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent event) throws Exception {
                        return event.getCode() == 7010;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        refreshCoupons((BaseEvent) o);
                    }

                    public void refreshCoupons(BaseEvent event){
                        // Reloads page 1 in status mode with the last status; null ids force status
                        // paging even if ids were used before.
                        getData(null, couponStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An errored stream delivers no further events, so a fresh subscription
                        // replaces it; each retry adds one more entry through addSubscribe.
                        subscribeCouponEvents();
                    }
                }));
    }
}
