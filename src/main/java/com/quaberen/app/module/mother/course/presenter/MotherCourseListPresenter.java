/*
 * Loads paged course lists for one screen and hands them to the view. getData starts over at page
 * 1 and stores the category and tag; getMoreData reuses those fields to fetch the next page of 20.
 * When the category is empty, the tag endpoint is used and its plain item list is wrapped into a
 * MotherCourseCateIndexBean, so both endpoints feed the same scheduler and result-handling steps
 * and the view always receives the same bean type. If getMoreData runs before getData, cate and
 * tag are still null, so it takes the tag branch with a null tag.
 */
package com.quaberen.app.module.mother.course.presenter;

import android.text.TextUtils;

import com.quaberen.app.model.bean.mother.MotherCourseCateIndexBean;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.exception.ApiException;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.MotherCourseListContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

/**
 * 妈妈课堂课程列表，包括单独分类和通用列表的数据获取
 *
 * <p>分类为空时根据标识(tag)获取数据，否则根据分类和标识获取数据
 */
public class MotherCourseListPresenter extends RxPresenter<MotherCourseListContract.View> implements MotherCourseListContract.Presenter {
    /**
     * 当前页码
     */
    private int page = 1;
    /**
     * 课程分类
     */
    private String cate;
    /**
     * Tag标识
     */
    private String tag;
    /**
     * Injected through the constructor; both list endpoints and both load methods use this one
     * helper.
     */
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public MotherCourseListPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData(String cateId, String tagId) {
        // Resetting to page 1 before the request means a new query never continues the previous
        // paging. The stored cate and tag are what the category branch below and getMoreData read.
        page = 1;
        this.cate = cateId;
        this.tag = tagId;

        // Progress is shown only for this first load; getMoreData does not call showProgress.
        mView.showProgress();
        // The branch is chosen once per call: a null or empty cateId picks the tag endpoint, and
        // anything else picks the category endpoint with both ids. Both branches ask for page 1
        // with a page size of 20.
        addSubscribe((TextUtils.isEmpty(cateId) ? javaRetrofitHelper.getTagCourseList(tagId, page, 20)
                .flatMap(new Function<CommonHttpResponse<List<MotherCourseItemBean>>, Publisher<CommonHttpResponse<MotherCourseCateIndexBean>>>() {
                    @Override
                    public Publisher<CommonHttpResponse<MotherCourseCateIndexBean>> apply(CommonHttpResponse<List<MotherCourseItemBean>> response) throws Exception {
                        Flowable flowable;
                        // A code of 0 counts as success here. The list becomes courseList of a
                        // fresh bean, and the code and message are copied so the later steps see
                        // the status the server sent.
                        if (response.getCode() == 0) {
                            CommonHttpResponse<MotherCourseCateIndexBean> newResponse = new CommonHttpResponse<>();
                            newResponse.setCode(response.getCode());
                            newResponse.setMessage(response.getMessage());
                            MotherCourseCateIndexBean motherCourseCateIndexBean = new MotherCourseCateIndexBean();
                            motherCourseCateIndexBean.courseList = response.getData();
                            newResponse.setData(motherCourseCateIndexBean);
                            flowable = Flowable.just(newResponse);
                        } else {
                            // Any other code becomes an ApiException carrying the server code and
                            // message, so this stream ends with that error instead of emitting a
                            // bean.
                            flowable = Flowable.error(new ApiException(response.getCode(), response.getMessage()));
                        }
                        return flowable;
                    }
                }) :
                javaRetrofitHelper.getCateCourseList(this.cate, this.tag, page, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<MotherCourseCateIndexBean>(mView) {
                    @Override
                    public void onNext(MotherCourseCateIndexBean motherCourseIndexBean) {
                        // The first page goes to setData, while later pages from getMoreData go to
                        // setMoreData.
                        setCourseData(motherCourseIndexBean);
                    }

                    /**
                     * 设置获取的数据
                     *
                     * @param motherCourseIndexBean
                     */
                    private void setCourseData(MotherCourseCateIndexBean motherCourseIndexBean) {
                        MotherCourseListPresenter.this.mView.setData(motherCourseIndexBean);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // ++page appears in both branches of the ternary, but only the chosen branch is evaluated,
        // so page grows by exactly one per call. For example, the first call after getData
        // requests page 2.
        addSubscribe((TextUtils.isEmpty(cate) ? javaRetrofitHelper.getTagCourseList(tag, ++page, 20)
                        .flatMap(new Function<CommonHttpResponse<List<MotherCourseItemBean>>, Publisher<CommonHttpResponse<MotherCourseCateIndexBean>>>() {
                            @Override
                            public Publisher<CommonHttpResponse<MotherCourseCateIndexBean>> apply(CommonHttpResponse<List<MotherCourseItemBean>> response) throws Exception {
                                Flowable flowable;
                                // Same wrapping as in getData: code 0 becomes a bean holding the
                                // list, and any other code becomes an ApiException.
                                if (response.getCode() == 0) {
                                    CommonHttpResponse<MotherCourseCateIndexBean> newResponse = new CommonHttpResponse<>();
                                    newResponse.setCode(response.getCode());
                                    newResponse.setMessage(response.getMessage());
                                    MotherCourseCateIndexBean motherCourseCateIndexBean = new MotherCourseCateIndexBean();
                                    motherCourseCateIndexBean.courseList = response.getData();
                                    newResponse.setData(motherCourseCateIndexBean);
                                    flowable = Flowable.just(newResponse);
                                } else {
                                    flowable = Flowable.error(new ApiException(response.getCode(), response.getMessage()));
                                }
                                return flowable;
                            }
                        }) :
                        javaRetrofitHelper.getCateCourseList(cate, tag, ++page, 20))
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber<MotherCourseCateIndexBean>(mView) {
                            @Override
                            public void onNext(MotherCourseCateIndexBean motherCourseCateIndexBean) {
                                setMoreCourseData(motherCourseCateIndexBean);
                            }

                            /**
                             * 设置获取的数据
                             *
                             * @param motherCourseCateIndexBean
                             */
                            private void setMoreCourseData(MotherCourseCateIndexBean motherCourseCateIndexBean) {
                                MotherCourseListPresenter.this.mView.setMoreData(motherCourseCateIndexBean);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Rolls the counter back after a failed load so the next call asks
                                // for the same page again. For example, if page 3 fails, page
                                // returns to 2 and the following call requests 3 again.
                                page--;
                            }
                        })
        );
    }
}
