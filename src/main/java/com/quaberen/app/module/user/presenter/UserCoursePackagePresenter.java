/*
 * Presenter for the user's course-package screen. loadData fetches the package index and, before
 * it reaches the view, flattens its two course lists into one typed list for display.
 * addPackageOrder and deleteCart each send one request and report back with data captured at call
 * time. A bus listener attached in the constructor runs loadData again whenever an event with code
 * 7010 arrives.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.quaberen.app.model.bean.mother.MotherCoursePackageOrderBean;
import com.quaberen.app.model.bean.user.UserCoursePackageIndexBean;
import com.quaberen.app.model.bean.user.UserCoursePackageItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.bean.course.ApiPackageOrder;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserCoursePackageContract;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

import javax.inject.Inject;

public class UserCoursePackagePresenter extends RxPresenter<UserCoursePackageContract.View> implements UserCoursePackageContract.Presenter{

    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public UserCoursePackagePresenter(JavaRetrofitHelper javaRetrofitHelper){
        this.javaRetrofitHelper = javaRetrofitHelper;
        // Attached once at construction, so reload events are handled from the moment the
        // presenter exists.
        subscribeReloadEvent();
    }

    @Override
    public void loadData() {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getUserCoursePackage()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<UserCoursePackageIndexBean, UserCoursePackageIndexBean>() {
                    @Override
                    public UserCoursePackageIndexBean apply(UserCoursePackageIndexBean bean) throws Exception {
                        return buildCourseList(bean);
                    }

                    /**
                     * 构造课程集合
                     */
                    private UserCoursePackageIndexBean buildCourseList(UserCoursePackageIndexBean bean) {
                        // Any entries already in list are kept, and the built items are appended
                        // after them.
                        if (bean.list == null) {
                            bean.list = new ArrayList<>();
                        }
                        if (bean.courseList != null && bean.courseList.size() > 0) {
                            for (UserCoursePackageItemBean item : bean.courseList) {
                                // itemType 2 marks an owned course item.
                                item.itemType = 2;
                                bean.list.add(item);
                            }
                        }
                        // The title row and the liked items are added only when courseLikeList has
                        // entries, so an empty liked list adds no title row.
                        if (bean.courseLikeList != null && bean.courseLikeList.size() > 0) {
                            MotherCourseIndexTitleBean titleItem = new MotherCourseIndexTitleBean();
                            // itemType 1 marks the title row between the two groups.
                            titleItem.itemType = 1;
                            bean.list.add(titleItem);
                            for (int i = 0;i < bean.courseLikeList.size();i++) {
                                UserCoursePackageItemBean item = bean.courseLikeList.get(i);
                                // itemType 3 marks a liked item, and index is its position within
                                // courseLikeList, not within list. Example: 2 courses and 3 liked
                                // items give itemTypes 2, 2, 1, 3, 3, 3, with indexes 0, 1 and 2
                                // on the last three.
                                item.itemType = 3;
                                item.index = i;
                                bean.list.add(item);
                            }
                        }
                        // The same bean comes back, changed in place.
                        return bean;
                    }
                })
                .subscribeWith(new CommonSubscriber<UserCoursePackageIndexBean>(mView) {
                    @Override public void onNext(UserCoursePackageIndexBean bean) {
                        renderData(bean);
                    }

                    private void renderData(UserCoursePackageIndexBean bean){
                        mView.setData(bean);
                    }
                }));
    }

    @Override
    public void addPackageOrder(final ApiPackageOrder order) {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.addUserCoursePackageOrder(order)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<MotherCoursePackageOrderBean>(mView) {
                    @Override public void onNext(MotherCoursePackageOrderBean bean) {
                        renderPackageOrder(bean);
                    }

                    private void renderPackageOrder(MotherCoursePackageOrderBean bean){
                        // Passes back the order that was sent together with the server's order
                        // info, so the view can pair the two.
                        mView.setPackageOrderInfo(order,bean);
                    }
                }));
    }

    @Override
    public void deleteCart(String id, final int requestKey) {
        mView.showProgress();
        // The reply goes through handleBaseResult and only signals success; no field of it is
        // read.
        addSubscribe(javaRetrofitHelper.deleteCartById(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override public void onNext(BaseResponse response) {
                        notifyDeleteResult(response);
                    }
                    private void notifyDeleteResult(BaseResponse response){
                        // Only the request key goes to the view, so it can find the item it was
                        // sent for.
                        mView.deleteSuccess(requestKey);
                    }
                }));
    }

    /**
     * 订阅重新加载事件
     */
    private void subscribeReloadEvent(){
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override public boolean test(@NonNull BaseEvent event) throws Exception {
                        // Only code 7010 triggers a reload.
                        return event.getCode() == 7010;
                    }
                }).subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override public void onNext(BaseEvent event) {
                        reloadData(event);
                    }

                    private void reloadData(BaseEvent event){
                        // Runs the full loadData, progress display included, for each matching
                        // event.
                        loadData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error ends the bus stream, so the listener subscribes again to keep
                        // receiving reload events.
                        subscribeReloadEvent();
                    }
                }));
    }
}
