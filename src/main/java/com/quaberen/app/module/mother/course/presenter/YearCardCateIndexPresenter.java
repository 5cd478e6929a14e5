/*
 * Loads paged year card course lists for a category, tag and course type, and marks each returned
 * item with the type before the view sees it. getData stores cate, tag and type and starts at page
 * 1; getMoreData reads those fields to fetch the next page of 20 and rolls the page back on
 * failure only if no other load has moved it. The constructor subscribes to PaySuccessEvent and to
 * BaseEvent with code 1030, and both handlers reload through getData using the stored fields.
 * Until getData has run, those fields are null, null and 0.
 */
package com.quaberen.app.module.mother.course.presenter;

import android.text.TextUtils;

import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.model.bean.mother.YearCardCateIndexBean;
import com.quaberen.app.model.event.PaySuccessEvent;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.YearCardCateListContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class YearCardCateIndexPresenter extends RxPresenter<YearCardCateListContract.View> implements YearCardCateListContract.Presenter {
    /**
     * 当前页码
     */
    private int page = 1;
    /**
     * 分类
     */
    private String cate;
    /**
     * 标签
     */
    private String tag;
    /**
     * 课程类型
     */
    private int type;

    /**
     * Injected helper used for every list request and every reload triggered by a bus event.
     */
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public YearCardCateIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        // Both bus listeners start before any getData. Until then type is 0, so the pay-success
        // filter drops every event, while a 1030 event would still call getData with null cate and
        // tag.
        subscribePaySuccess();
        subscribeBaseEvent();
    }

    @Override
    public void getData(String cateId, String tagId, int courseType) {
        // The query is stored first because the map step, getMoreData and both bus handlers all
        // read these fields later.
        page = 1;
        this.cate = cateId;
        this.tag = tagId;
        this.type = courseType;

        mView.showProgress();
        // The page size is fixed at 20; courseType is passed directly, while cate and tag come
        // from the fields just set.
        addSubscribe(
                javaRetrofitHelper.getYearCardCateList(this.cate, this.tag, page, 20, courseType)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .map(new Function<YearCardCateIndexBean, YearCardCateIndexBean>() {
                            @Override
                            public YearCardCateIndexBean apply(YearCardCateIndexBean yearCardCateIndexBean) throws Exception {
                                //标记课程类型
                                if (yearCardCateIndexBean != null && yearCardCateIndexBean.courseList != null && yearCardCateIndexBean.courseList.list != null) {
                                    for (MotherCourseItemBean courseItemBean : yearCardCateIndexBean.courseList.list) {
                                        // The type and cate are read from the presenter when the
                                        // response arrives, not when the request was made, so a
                                        // newer getData call changes how an older response is
                                        // marked.
                                        courseItemBean.type = YearCardCateIndexPresenter.this.type;
                                        if (YearCardCateIndexPresenter.this.type == 1 && TextUtils.isEmpty(YearCardCateIndexPresenter.this.cate)) {//类型为1且无分类时显示Tag标签
                                            // For example, type 1 with a null or empty cate sets
                                            // showTag on every item. Type 1 with a category, or
                                            // any other type, leaves showTag as the server sent
                                            // it.
                                            courseItemBean.showTag = true;
                                        }
                                    }
                                }
                                return yearCardCateIndexBean;
                            }
                        })
                        .subscribeWith(new CommonSubscriber<YearCardCateIndexBean>(mView) {
                            @Override
                            public void onNext(YearCardCateIndexBean yearCardCateIndexBean) {
                                setCourseData(yearCardCateIndexBean);
                            }

                            /**
                             * 设置获取的数据
                             * @param yearCardCateIndexBean
                             */
                            private void setCourseData(YearCardCateIndexBean yearCardCateIndexBean) {
                                // The first page replaces the view's data through setData, while
                                // later pages go to setMoreData.
                                YearCardCateIndexPresenter.this.mView.setData(yearCardCateIndexBean);
                            }
                        }));
    }

    @Override
    public void getMoreData() {
        // The incremented page is captured in requestPage so the error handler can tell whether
        // page has changed since this request started.
        final int requestPage = ++page;
        addSubscribe(
                javaRetrofitHelper.getYearCardCateList(cate, tag, requestPage, 20, type)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .map(new Function<YearCardCateIndexBean, YearCardCateIndexBean>() {
                            @Override
                            public YearCardCateIndexBean apply(YearCardCateIndexBean yearCardCateIndexBean) throws Exception {
                                // Only the type is stamped here. showTag is not set on these later
                                // pages, unlike in getData.
                                if (yearCardCateIndexBean != null && yearCardCateIndexBean.courseList != null && yearCardCateIndexBean.courseList.list != null && yearCardCateIndexBean.courseList.list.size() > 0) {
                                    for (MotherCourseItemBean courseItemBean : yearCardCateIndexBean.courseList.list) {
                                        courseItemBean.type = type;
                                    }
                                }
                                return yearCardCateIndexBean;
                            }
                        })
                        .subscribeWith(new CommonSubscriber<YearCardCateIndexBean>(mView) {
                            @Override
                            public void onNext(YearCardCateIndexBean yearCardCateIndexBean) {
                                setMoreCourseData(yearCardCateIndexBean);
                            }

                            /**
                             * 设置获取的数据
                             *
                             * @param yearCardCateIndexBean
                             */
                            private void setMoreCourseData(YearCardCateIndexBean yearCardCateIndexBean) {
                                // Each later page is handed to setMoreData as it arrives.
                                YearCardCateIndexPresenter.this.mView.setMoreData(yearCardCateIndexBean);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Rolls back only when page still equals this request's page. For
                                // example, if requestPage is 3 and getData has since reset page to
                                // 1, or another getMoreData has raised it to 4, page is left as it
                                // is.
                                if (page == requestPage) {
                                    page--;
                                }
                            }
                        }));
    }

    /**
     * 订阅支付成功消息
     */
    private void subscribePaySuccess() {
        addSubscribe(RxBus.getDefault().toFlowable(PaySuccessEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<PaySuccessEvent>() {
                    @Override
                    public boolean test(@NonNull PaySuccessEvent paySuccessEvent) throws Exception {
                        // Reloads only when the event's type is 2 and this list's course type is
                        // 1; every other pay success is ignored.
                        return paySuccessEvent.type == 2 && type == 1;
                    }
                })
                .subscribeWith(new CommonSubscriber<PaySuccessEvent>(mView) {
                    @Override
                    public void onNext(PaySuccessEvent paySuccessEvent) {
                        handlePaySuccess(paySuccessEvent);
                    }

                    /**
                     * 支付成功后重新加载数据
                     * @param paySuccessEvent
                     */
                    private void handlePaySuccess(PaySuccessEvent paySuccessEvent) {
                        // Reloads through getData with the stored query, which resets page to 1
                        // and shows progress again.
                        getData(cate, tag, type);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error ends this bus stream, so a new subscription is added to keep
                        // reloading on later pay successes.
                        subscribePaySuccess();
                    }
                }));
    }

    /**
     * 订阅事件码为1030的事件
     */
    private void subscribeBaseEvent() {
        // Reads BaseEvent posts from the default RxBus, keeping only those whose code is 1030.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return baseEvent.getCode() == 1030;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        handleBaseEvent(baseEvent);
                    }

                    /**
                     * 收到1030事件时重新加载数据
                     * @param baseEvent
                     */
                    private void handleBaseEvent(BaseEvent baseEvent) {
                        // This is the same reload as the pay-success handler, but without a type
                        // check, so it also runs before getData has stored a query.
                        getData(cate, tag, type);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Resubscribes after an error so later 1030 events still trigger a reload.
                        subscribeBaseEvent();
                    }
                }));
    }
}
