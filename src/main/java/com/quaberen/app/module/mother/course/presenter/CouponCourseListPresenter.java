/*
 * Loads the courses tied to one coupon, 20 per page, and passes them to the view. getData resets
 * paging to page 1 and stores the coupon id. getMoreData reuses that stored id, so getData must
 * run first. Each request goes through RxUtil's scheduler and common-result transformers, and a
 * CommonSubscriber then casts the payload to a course list before handing it to the view.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.CouponCourseListContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class CouponCourseListPresenter extends RxPresenter<CouponCourseListContract.View> implements CouponCourseListContract.Presenter {
    private JavaRetrofitHelper retrofitHelper;
    /**
     * Last page requested, counting from 1; getMoreData advances it before sending the request.
     */
    private int pageNum = 1;
    private String couponId;

    @Inject
    public CouponCourseListPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(String couponId) {
        // Restarting at 1 means the next getMoreData asks for page 2.
        pageNum = 1;
        this.couponId = couponId;
        mView.showProgress();
        addSubscribe(retrofitHelper.getCouponCourseList(this.couponId, pageNum, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        deliverList((List<MotherCourseItemBean>) o);
                    }

                    public void deliverList(List<MotherCourseItemBean> list){
                        mView.setData(list);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The pre-increment sends the new page number, e.g. pageNum 1 becomes 2 and page 2 is
        // fetched.
        addSubscribe(retrofitHelper.getCouponCourseList(couponId, ++pageNum, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        deliverMoreList((List<MotherCourseItemBean>) o);
                    }

                    public void deliverMoreList(List<MotherCourseItemBean> list){
                        mView.setMoreData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Steps back after a failed load so the next call retries the same page,
                        // e.g. a failed page 3 leaves pageNum at 2.
                        pageNum--;
                    }
                }));
    }
}
