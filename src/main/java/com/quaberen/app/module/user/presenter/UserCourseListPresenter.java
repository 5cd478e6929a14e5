/*
 * Presenter for the user's course list, paged 20 at a time. loadData resets to page 1 and replaces
 * the view's list, while loadMoreData requests the next page and appends it. Both unwrap
 * memberCoursePage.list from the reply before handing it to the view.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.model.bean.user.UserCourseIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserCourseListContract;

import javax.inject.Inject;

public class UserCourseListPresenter extends RxPresenter<UserCourseListContract.View> implements UserCourseListContract.Presenter{

    /**
     * 1-based page of the last request, shared by both loads.
     */
    private int page = 1;
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public UserCourseListPresenter(JavaRetrofitHelper javaRetrofitHelper){
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void loadData() {
        page = 1;
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getUserCourse(page, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserCourseIndexBean>(mView) {
                    @Override public void onNext(UserCourseIndexBean bean) {
                        renderData(bean);
                    }

                    private void renderData(UserCourseIndexBean bean){
                        // If the reply or its memberCoursePage is null, the view gets null instead
                        // of a list, so setData has to accept null.
                        mView.setData(bean != null && bean.memberCoursePage != null ? bean.memberCoursePage.list : null);
                    }
                }));
    }

    @Override
    public void loadMoreData() {
        // Advanced before the request and lowered again in onError, so a failed page is asked for
        // again on the next call.
        addSubscribe(javaRetrofitHelper.getUserCourse(++page, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserCourseIndexBean>(mView,"获取数据失败") {
                    @Override public void onNext(UserCourseIndexBean bean) {
                        renderMoreData(bean);
                    }
                    private void renderMoreData(UserCourseIndexBean bean){
                        // Same null rule as in loadData, applied to setMoreData.
                        mView.setMoreData(bean != null && bean.memberCoursePage != null ? bean.memberCoursePage.list : null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        page--;
                    }
                }));
    }
}
