/*
 * Drives a course detail view. It loads the detail, sends a media state update, fetches an OSS
 * token for a video, adds the course to a package, and reads the cart count. getData stores the
 * course id and mode, and the two RxBus listeners started in the constructor reuse them to reload
 * the detail after a matching PaySuccessEvent or a BaseEvent with code 1030. Course calls go
 * through JavaRetrofitHelper; the token request is the only one that uses RetrofitHelper.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.bean.OssTokenBean;
import com.quaberen.app.model.bean.mother.MotherCourseDetailBean;
import com.quaberen.app.model.bean.mother.MotherCourseVideoItemBean;
import com.quaberen.app.model.event.PaySuccessEvent;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiNoteVideoToken;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.MotherCourseDetailContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class MotherCourseDetailPresenter extends RxPresenter<MotherCourseDetailContract.View> implements MotherCourseDetailContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;
    private RetrofitHelper retrofitHelper;
    /**
     * Last id passed to getData; both event listeners reload with it.
     */
    private String courseId;
    /**
     * Last courseType passed to getData. The 1030 listener reuses it, while the payment listener
     * chooses its own type.
     */
    private int courseMode;

    @Inject
    public MotherCourseDetailPresenter(JavaRetrofitHelper javaRetrofitHelper, RetrofitHelper retrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
        this.retrofitHelper = retrofitHelper;
        // Both subscriptions start at construction, so events are handled even before the first
        // getData call.
        subscribePaySuccess();
        subscribeCourseUpdate();
    }

    @Override
    public void getData(String id, final int courseType) {
        courseId = id;
        courseMode = courseType;
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getCourseDetail(id, courseType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return markVideosFree((MotherCourseDetailBean) o);
                    }

                    //把已购用户下所有视频都置为可播放
                    public MotherCourseDetailBean markVideosFree(MotherCourseDetailBean bean){
                        // The bean is left unchanged if it is null, if isBuy is anything other
                        // than 1, or if it has no media. Otherwise every media item's free field
                        // is overwritten with 2.
                        if (null != bean &&
                                bean.isBuy == 1 &&
                                bean.courseMediaList != null &&
                                bean.courseMediaList.size() > 0
                                ){
                            for (MotherCourseVideoItemBean videoItemBean : bean.courseMediaList) {
                                // This runs inside map, so the change is already on the bean when
                                // onNext passes it to setData.
                                videoItemBean.free = 2;
                            }
                        }

                        return bean;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        deliverDetail((MotherCourseDetailBean) o);
                    }
                    public void deliverDetail(MotherCourseDetailBean bean){
                        mView.setData(bean);
                    }
                }));
    }

    @Override
    public void updateVideoInfo(String videoId) {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.updateCourseMediaState(videoId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        onUpdateDone((MotherCourseDetailBean) o);
                    }
                    public void onUpdateDone(MotherCourseDetailBean bean){

                    }
                }));
    }

    @Override
    public void getVideoOssToken(final String videoId) {
        // Every call sends an ApiNoteVideoToken built with "1"; the videoId argument is not part
        // of the request and is attached to the reply instead.
        addSubscribe(retrofitHelper.getVideoOssToken(new ApiNoteVideoToken("1"))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        deliverOssToken((OssTokenBean) o);
                    }

                    public void deliverOssToken(OssTokenBean bean){
                        // Writes the captured videoId onto the returned bean before it reaches the
                        // view.
                        bean.videoId = videoId;
                        mView.setOssToken(bean);
                    }
                }));
    }

    @Override
    public void addToPackage(String courseId) {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.addToPackage(courseId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        deliverPackageCount((Integer) o);
                    }

                    public void deliverPackageCount(Integer integer){
                        // The true flag marks this count as coming from addToPackage;
                        // getCourseCartCount passes false.
                        mView.setCoursePackageCount(integer, true);
                    }
                }));
    }

    @Override
    public void getCourseCartCount() {
        addSubscribe(javaRetrofitHelper.getCourseCartCount()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        deliverCartCount((Integer) o);
                    }

                    public void deliverCartCount(Integer integer){
                        mView.setCoursePackageCount(integer, false);
                    }

                    // Overridden without calling super, so a failed request reaches the view as a
                    // count of 0 with the false flag instead of going through CommonSubscriber's
                    // error path.
                    @Override
                    public void onError(Throwable e) {
                        mView.setCoursePackageCount(0, false);
                    }
                }));
    }

    //支付成功后重新加载课程详情
    private void subscribePaySuccess() {
        // Reloads the detail after each PaySuccessEvent that isPaymentForCourse accepts, and
        // resubscribes after an error.
        addSubscribe(RxBus.getDefault().toFlowable(PaySuccessEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<PaySuccessEvent>() {
                    @Override
                    public boolean test(@NonNull PaySuccessEvent event) throws Exception {
                        return isPaymentForCourse(event);
                    }

                    //是否为课程相关支付成功
                    public boolean isPaymentForCourse(@NonNull PaySuccessEvent event){
                        // Type 2 passes whatever its id is; type 1 passes only when its id equals
                        // the stored courseId; every other type is dropped.
                        return (event.type == 2) ||
                                (event.type == 1 &&
                                        courseId.equals(event.id));
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        onPaySuccess((PaySuccessEvent) o);
                    }

                    public void onPaySuccess(PaySuccessEvent event){
                        // Type 2 reloads only when the stored mode is 1, and then with mode 1;
                        // type 1 always reloads with mode 0. E.g. with a stored mode of 1, a type
                        // 1 event calls getData(courseId, 0), which also overwrites courseMode
                        // with 0.
                        if (event.type == 2 && courseMode == 1){
                            getData(courseId, 1);
                        }else if(event.type == 1){
                            getData(courseId, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An errored stream stops delivering, so a new subscription replaces it;
                        // each retry adds one more entry through addSubscribe.
                        subscribePaySuccess();
                    }
                }));
    }

    //收到事件码 1030 时重新加载课程详情
    private void subscribeCourseUpdate() {
        // Unlike the payment listener, this reload reuses both stored values without changing
        // them.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent event) throws Exception {
                        return isCourseUpdate(event);
                    }

                    //是否为事件码 1030
                    public boolean isCourseUpdate(@NonNull BaseEvent event) throws Exception{
                        return event.getCode() == 1030;
                    }
                }).subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        onCourseUpdate((BaseEvent) o);
                    }

                    public void onCourseUpdate(BaseEvent event){
                        // getData stores the same id and mode again, so repeated events leave the
                        // state unchanged.
                        getData(courseId, courseMode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Uses the same resubscribe-on-error pattern as the payment listener.
                        subscribeCourseUpdate();
                    }
                }));
    }
}
