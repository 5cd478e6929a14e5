/*
 * Loads one expert video's detail, its related videos and its comments for the detail screen, and
 * sends likes and new comments to the server. Each request goes through retrofitHelper, RxUtil's
 * scheduler and result-unwrapping transformers, and a CommonSubscriber whose onNext hands the
 * result to mView; every subscription is registered through addSubscribe. The constructor also
 * listens on RxBus: a BaseEvent with code 1030 reloads the detail for the last videoId passed to
 * getData, and every RxNoteEvent is forwarded to the view. Related-video paging keeps
 * relativeVideoId and page between calls, so getRelativeVideo must run before
 * getMoreRelativeVideo.
 */
package com.quaberen.app.module.video.presenter;

import com.quaberen.app.api.model.ApiAddSupport;
import com.quaberen.app.api.model.ApiComment;
import com.quaberen.app.model.bean.OssTokenBean;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.home.expert.HomeExpertItemBean;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.video.VideoDetailBean;
import com.quaberen.app.model.bean.video.VideoDetailItemBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.http.ApiConstants;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiNoteVideoToken;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.video.contract.VideoDetailContract;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

import javax.inject.Inject;

public class VideoDetailPresenter extends RxPresenter<VideoDetailContract.View> implements VideoDetailContract.Presenter{

    private RetrofitHelper retrofitHelper;
    /**
     * Last id given to getData; the refresh event reloads this id, and it stays null until getData
     * has run.
     */
    private String videoId;
    /**
     * Id of the video whose related list is being paged, set by getRelativeVideo and reused by
     * getMoreRelativeVideo.
     */
    private String relativeVideoId;
    /**
     * Last related-video page requested, reset to 1 by getRelativeVideo and advanced by
     * getMoreRelativeVideo.
     */
    private int page = 1;

    @Inject
    public VideoDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Both bus subscriptions start at construction, so they are active before any data request
        // is made.
        subscribeRefreshEvent();
        subscribeNoteEvent();
    }

    @Override
    public void getData(String videoId) {
        this.videoId = videoId;
        mView.showProgress();

        // The response is flattened into bean.list, one ordered list of typed rows, before it
        // reaches the view.
        addSubscribe(retrofitHelper.getExpertVideoInfoById(videoId)
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .map(new Function<VideoDetailBean, VideoDetailBean>() {
                @Override
                public VideoDetailBean apply(VideoDetailBean videoDetailBean) throws Exception {
                  return   buildDetailItems(videoDetailBean);
                }

                // Appends rows to bean.list in a fixed order: a type 0 related header, up to five
                // type 1 video rows and, with five or more videos, a type 3 more row; then a type
                // 0 comments header, up to five type 4 comment rows and a type 6 more row, or a
                // single type 5 row when there are no comments. For example, 7 related videos and
                // 2 comments add header, 5 videos, more, header, 2 comments: 10 rows. A null bean
                // is returned unchanged.
                public VideoDetailBean buildDetailItems(VideoDetailBean bean){
                    if(bean != null){
                        // Rows are appended to whatever list the server sent, so a null list must
                        // be replaced before the adds below.
                        if(bean.list == null){
                            bean.list = new ArrayList<VideoDetailItemBean>();
                        }
                        if(bean.relative_video_list!= null && bean.relative_video_list.size()>0){
                            VideoDetailItemBean item = new VideoDetailItemBean<>(0, "相关视频");
                            bean.list.add(item);

                            // The list is cut to its first five entries, and the same flag later
                            // decides whether the more row is appended.
                            boolean isOverSize = bean.relative_video_list.size() >=5;
                            if(isOverSize){
                                bean.relative_video_list = bean.relative_video_list.subList(0,5);
                            }

                            for (HomeExpertItemBean relativeItem : bean.relative_video_list) {
                                item = new VideoDetailItemBean<>(1, relativeItem);
                                bean.list.add(item);
                            }
                            if(isOverSize){
                                bean.list.add(new VideoDetailItemBean(3, "查看更多"));
                            }
                        }

                        // The comments header is added for every non-null bean, even one with no
                        // related videos.
                        VideoDetailItemBean item = new VideoDetailItemBean<>(0, "精彩评论");
                        bean.list.add(item);
                        if(bean.comment_list != null && bean.comment_list.list != null && bean.comment_list.list.size()>0){
                            boolean isOverSize = bean.comment_list.list.size() >= 5;
                            if(isOverSize){
                                bean.comment_list.list = bean.comment_list.list.subList(0,5);
                            }
                            for (NoteCommentItemBean commentBean : bean.comment_list.list) {
                                item = new VideoDetailItemBean<>(4, commentBean);
                                bean.list.add(item);
                            }

                            if(isOverSize){
                                bean.list.add(new VideoDetailItemBean(6, "查看更多"));
                            }
                        }else{
                            // A missing or empty comment list still yields one type 5 placeholder
                            // row under the header.
                            bean.list.add(new VideoDetailItemBean(5, "暂无评论"));
                        }
                    }
                    return bean;
                }
            }).subscribeWith(new CommonSubscriber(mView){
                @Override
                public void onNext(Object value) {
                    showDetail((VideoDetailBean) value);
                }

                public void showDetail(VideoDetailBean bean){
                    mView.setData(bean);
                }

            }));
    }

    @Override
    public void getOssToken(final String videoId) {

        addSubscribe(retrofitHelper.getVideoOssToken(new ApiNoteVideoToken("1"))
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber(mView){
                @Override
                public void onNext(Object value) {
                    showOssToken((OssTokenBean) value);
                }

                public void showOssToken(OssTokenBean bean){
                    // The token request itself does not use videoId; the id is only attached to
                    // the result so the view knows which video the token belongs to.
                    bean.videoId = videoId;
                    mView.setOssToken(bean);
                }

            }));
    }

    @Override
    public void getRelativeVideo(String videoId) {
        this.relativeVideoId = videoId;
        // The first batch starts again at page 1 with a page size of 20.
        page = 1;
        addSubscribe(retrofitHelper.getRelativeVideo(videoId, page, 20)
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber(mView){
                @Override
                public void onNext(Object value) {
                    showRelativeVideo((CommonListItem<HomeExpertItemBean>) value);
                }

                public void showRelativeVideo(CommonListItem<HomeExpertItemBean> item){
                    mView.setRelativeVideo(item == null?null:item.list);
                }

                @Override
                public void onError(Throwable throwable) {
                    // This override does not call super, so failures are reported only with the
                    // VIDEO_RELATIVE_ERROR code, letting the view tell this error apart.
                    mView.showError(ApiConstants.VIDEO_RELATIVE_ERROR, "获取相关视频失败!");
                }
            }));
    }

    @Override
    public void getMoreRelativeVideo() {
        // Pre-increment advances page before the request: after the first load page 1 becomes 2
        // and page 2 is fetched.
        addSubscribe(retrofitHelper.getRelativeVideo(relativeVideoId, ++page, 20)
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleCommonResult())
            .subscribeWith(new CommonSubscriber(mView){
                @Override
                public void onNext(Object value) {
                    showMoreRelativeVideo((CommonListItem<HomeExpertItemBean>) value);
                }

                public void showMoreRelativeVideo(CommonListItem<HomeExpertItemBean> item){
                    mView.setMoreRelativeVideo(item == null?null:item.list);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.showError(ApiConstants.VIDEO_RELATIVE_ERROR, "获取相关视频失败!");
                    // Rolls page back after a failure so the next call asks for the same page
                    // again; a failed request for page 3 leaves page at 2.
                    page--;
                }
            }));
    }

    private void subscribeRefreshEvent(){
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.<BaseEvent>rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent rxBusBaseEvent) throws Exception {
                        return rxBusBaseEvent.getCode() == 1030;
                    }
                }).subscribeWith(new CommonSubscriber(mView){
            @Override
            public void onNext(Object value) {
                refreshDetail((BaseEvent) value);
            }

            // The event's content is ignored; its arrival alone reloads the last stored videoId.
            public void refreshDetail(BaseEvent event){
                getData(videoId);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // An error ends the stream, so a new subscription is made to keep listening for
                // refresh events.
                subscribeRefreshEvent();
            }
        }));
    }


    /**
     * The final parameters are captured by the subscriber so the reply can be matched to the liked
     * target and the row at position.
     */
    @Override
    public void addSupport(final String targetId, final int supportCount, String supportType, final int position) {

        addSubscribe(retrofitHelper
                .addSupport(new ApiAddSupport(targetId, supportType))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object value) {
                        showSupport((EmptyBean) value);
                    }

                    public void showSupport(EmptyBean bean){
                        bean.id = targetId;
                        bean.isAdd = true;
                        // The new count is computed locally from the caller's supportCount, not read from
                        // the server. The response bean carries it back to the view.
                        bean.count = supportCount+1;
                        // position is passed back so the view can update just that row.
                        mView.supportSuccess(bean, position);
                    }
                }));
    }

    @Override
    public void addComment(String targetId, final String content) {
        // The type argument is fixed at "7" and the fourth argument is null; only content and
        // targetId vary per call.
        addSubscribe(retrofitHelper.addComment(new ApiComment(content
                , "7"
                , targetId, null))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object value) {
                        showComment((EmptyBean) value);
                    }
                    public void showComment(EmptyBean bean){
                        mView.commentSuccess(bean);
                    }
                }));
    }

    /**
     * Forwards every RxNoteEvent to the view without filtering, and resubscribes after an error
     * the same way subscribeRefreshEvent does.
     */
    private void subscribeNoteEvent(){
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.<RxNoteEvent>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber(mView){
                    @Override
                    public void onNext(Object value) {
                        showNoteEvent((RxNoteEvent) value);
                    }

                    public void showNoteEvent(RxNoteEvent event){
                        mView.onNoteEvent(event);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        subscribeNoteEvent();
                    }
                }));
    }


}
