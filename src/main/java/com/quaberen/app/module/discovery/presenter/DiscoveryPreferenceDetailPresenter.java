/*
 * Loads one preference detail, turns it into a single typed item list for the view, and sends
 * comments, likes and share-count updates to the server. Each request is an Rx chain: it goes
 * through the shared RxUtil scheduler and result transformers, ends in a CommonSubscriber bound to
 * the view, and is registered with addSubscribe. The constructor also listens to two RxBus
 * streams. One of them calls getData again with the id kept from the last getData call. Both bus
 * subscriptions register themselves again after an error, so events keep arriving.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.api.model.ApiAddSupport;
import com.quaberen.app.api.model.ApiComment;
import com.quaberen.app.model.bean.discovery.DiscoveryPreferenceDetailContentBean;
import com.quaberen.app.model.bean.discovery.DiscoveryPreferenceDetailItemBean;
import com.quaberen.app.model.bean.discovery.DiscoveryPreferenceDetailShareBean;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.discovery.DiscoveryPreferenceDetailBean;
import com.quaberen.app.model.discovery.DiscoveryPreferenceItemBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.module.discovery.contract.DiscoveryPreferenceDetailContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

import javax.inject.Inject;

public class DiscoveryPreferenceDetailPresenter extends RxPresenter<DiscoveryPreferenceDetailContract.View> implements DiscoveryPreferenceDetailContract.Presenter {
    /**
     * Used only by addComment and addSupport.
     */
    private RetrofitHelper retrofitHelper;
    /**
     * Used by getData for the detail and by addShareCount for the share count.
     */
    private JavaRetrofitHelper javaRetrofitHelper;
    /**
     * Id from the last getData call, which the refresh subscription reloads. It is null until
     * getData has run, so a refresh event before that calls getData(null).
     */
    private String currentId;

    @Inject
    public DiscoveryPreferenceDetailPresenter(RetrofitHelper retrofitHelper, JavaRetrofitHelper javaRetrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        this.javaRetrofitHelper = javaRetrofitHelper;

        // Subscribing here means bus events are received from construction on, even before getData
        // has stored an id.
        subscribeNoteEvents();
        subscribeRefreshEvents();
    }

    @Override
    public void getData(String id) {
        mView.showProgress();
        // The id is stored before the request, so a refresh event that arrives mid-request reloads
        // the same detail.
        currentId = id;
        // The id is sent with the fixed values 1 and 5. The response is checked by
        // handleCommonResult and then reshaped by the map step before the subscriber sees it.
        addSubscribe(
                javaRetrofitHelper.getDiscoveryPreferenceDetail(id, 1, 5)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .map(new Function<DiscoveryPreferenceDetailBean, DiscoveryPreferenceDetailBean>() {
                            @Override
                            public DiscoveryPreferenceDetailBean apply(DiscoveryPreferenceDetailBean bean) throws Exception {
                                // Returns the same bean instance with its list filled, so setData
                                // gets both the raw fields and the flat list. Example: info with 2
                                // content blocks, 3 comments and 2 recommendations gives content,
                                // content, 4, 5, 6, 6, 6, 8, 9, 9, which is 10 items.
                                return buildItemList(bean);
                            }

                            /**
                             * 将正文、分享信息、评论（最多 5 条）和推荐依次转换为列表项
                             */
                            public DiscoveryPreferenceDetailBean buildItemList(DiscoveryPreferenceDetailBean bean) {
                                // A list already on the bean is kept and the new items are added
                                // after its existing entries. Only a null list is replaced.
                                if (bean.list == null) {
                                    bean.list = new ArrayList<>();
                                }
                                // Each content block becomes one item whose type is copied from
                                // the block, so content items carry the server's own type values.
                                if (bean.info != null && bean.info.contentList != null) {
                                    for (DiscoveryPreferenceDetailContentBean contentBean : bean.info.contentList) {
                                        DiscoveryPreferenceDetailItemBean<DiscoveryPreferenceDetailContentBean> itemBean = new DiscoveryPreferenceDetailItemBean<>();
                                        itemBean.type = contentBean.type;
                                        itemBean.data = contentBean;
                                        bean.list.add(itemBean);
                                    }
                                }
                                // The type 4 item gathers share, views and tags from info into one
                                // bean. When info is null, both the content items and this item
                                // are skipped.
                                if (bean.info != null) {
                                    DiscoveryPreferenceDetailItemBean<DiscoveryPreferenceDetailShareBean> itemBean = new DiscoveryPreferenceDetailItemBean<>();
                                    DiscoveryPreferenceDetailShareBean shareBean = new DiscoveryPreferenceDetailShareBean();
                                    shareBean.share = bean.info.share;
                                    shareBean.views = bean.info.views;
                                    shareBean.tags = bean.info.tags;
                                    itemBean.type = 4;
                                    itemBean.data = shareBean;
                                    bean.list.add(itemBean);
                                }

                                // The type 5 marker is added on every call, so the comment section
                                // always has a start item even when there are no comments.
                                DiscoveryPreferenceDetailItemBean<EmptyBean> commentStartMarkItemBean = new DiscoveryPreferenceDetailItemBean<>();
                                commentStartMarkItemBean.type = 5;
                                bean.list.add(commentStartMarkItemBean);

                                // At most five comments are used. With eight in the response, i
                                // runs from 0 to 4, index 0 gets isStart and index 4 gets isEnd.
                                // With one comment, that single item gets both flags.
                                if (bean.comment_list != null && bean.comment_list.list != null && bean.comment_list.list.size() > 0) {
                                    int maxCommentLength = 5;
                                    int commentCount = bean.comment_list.list.size();
                                    if (commentCount > maxCommentLength) {
                                        commentCount = maxCommentLength;
                                    }
                                    for (int i = 0; i < commentCount; i++) {
                                        DiscoveryPreferenceDetailItemBean<NoteCommentItemBean> commentItemBean = new DiscoveryPreferenceDetailItemBean<>();
                                        // The comment beans from the response are changed in
                                        // place, so their index and flags are also visible through
                                        // bean.comment_list.
                                        NoteCommentItemBean noteCommentItemBean = bean.comment_list.list.get(i);
                                        noteCommentItemBean.index = i;
                                        // isStart and isEnd are only ever set to true here and
                                        // never cleared, so a flag that is already true on a bean
                                        // stays true.
                                        if (i == 0) {
                                            noteCommentItemBean.isStart = true;
                                        }
                                        if (i == commentCount - 1) {
                                            noteCommentItemBean.isEnd = true;
                                        }
                                        commentItemBean.type = 6;
                                        commentItemBean.data = noteCommentItemBean;
                                        bean.list.add(commentItemBean);
                                    }
                                } else {
                                    // A null or empty comment list yields one type 7 item in place
                                    // of the comments.
                                    DiscoveryPreferenceDetailItemBean<EmptyBean> emptyItemBean = new DiscoveryPreferenceDetailItemBean<>();
                                    emptyItemBean.type = 7;
                                    bean.list.add(emptyItemBean);
                                }

                                // The type 8 header is added only when there is at least one
                                // recommendation. It is followed by one type 9 item per
                                // recommendation, in response order.
                                if (bean.recommendList != null && bean.recommendList.size() > 0) {
                                    DiscoveryPreferenceDetailItemBean<EmptyBean> recommendHeaderItemBean = new DiscoveryPreferenceDetailItemBean<>();
                                    recommendHeaderItemBean.type = 8;
                                    bean.list.add(recommendHeaderItemBean);

                                    for (DiscoveryPreferenceItemBean itemBean : bean.recommendList) {
                                        DiscoveryPreferenceDetailItemBean<DiscoveryPreferenceItemBean> recommendItemBean = new DiscoveryPreferenceDetailItemBean<>();
                                        recommendItemBean.data = itemBean;
                                        recommendItemBean.type = 9;
                                        bean.list.add(recommendItemBean);
                                    }
                                }
                                return bean;
                            }
                        })
                        .subscribeWith(new CommonSubscriber<Object>(mView) {
                            @Override
                            public void onNext(Object data) {
                                // The cast relies on the map step having emitted a
                                // DiscoveryPreferenceDetailBean. CommonSubscriber is typed Object,
                                // so the compiler does not check it.
                                DiscoveryPreferenceDetailBean detailBean = (DiscoveryPreferenceDetailBean) data;
                                showDetail(detailBean);
                            }

                            public void showDetail(DiscoveryPreferenceDetailBean detailBean) {
                                mView.setData(detailBean);
                            }
                        })
        );
    }

    @Override
    public void addComment(String id, String content) {
        // The content is wrapped in an ApiComment together with the fixed value "14", the target
        // id and null. commentSuccess is called only for responses that handleCommonResult lets
        // through. The Chinese "comment failed" text is handed to CommonSubscriber as its failure
        // message.
        addSubscribe(retrofitHelper.addComment(new ApiComment(content, "14", id, null))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<Object>(mView, "评论失败！") {
                    @Override
                    public void onNext(Object o) {
                        EmptyBean emptyBean = (EmptyBean) o;
                        showCommentResult(emptyBean);
                    }

                    public void showCommentResult(EmptyBean emptyBean) {
                        mView.commentSuccess(emptyBean);
                    }
                }));
    }

    @Override
    public void addSupport(String id, final int position) {
        // position is not sent to the server. It is captured and returned with supportSuccess so
        // the view knows which position the like belongs to.
        addSubscribe(
                retrofitHelper.addSupport(new ApiAddSupport(id, "5"))
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber<Object>(mView, "点赞失败！") {
                            @Override
                            public void onNext(Object data) {
                                EmptyBean emptyBean = (EmptyBean) data;
                                showSupportResult(emptyBean);
                            }

                            public void showSupportResult(EmptyBean emptyBean) {
                                mView.supportSuccess(emptyBean, position);
                            }
                        })
        );
    }

    @Override
    public void addShareCount(String id) {
        // The count comes back as a string and is passed to setShareCount unchanged.
        addSubscribe(
                javaRetrofitHelper.addPreferenceShareCount(id)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleCommonResult())
                        .subscribeWith(new CommonSubscriber<Object>(mView) {
                            // This empty onError replaces CommonSubscriber's handling without
                            // calling super. A failed update therefore reports nothing to the view
                            // and leaves the shown count as it was.
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Object o) {
                                String count = (String) o;
                                showShareCount(count);
                            }

                            public void showShareCount(String count) {
                                mView.setShareCount(count);
                            }
                        })
        );
    }

    /**
     * 订阅笔记事件，忽略 fromType 为 6 的事件；出错后重新订阅
     */
    private void subscribeNoteEvents() {
        // Events pass the scheduler transformer before the filter, and each accepted RxNoteEvent
        // goes to the view's onNoteEvent unchanged.
        addSubscribe(
                RxBus.getDefault().toFlowable(RxNoteEvent.class)
                        .compose(RxUtil.rxSchedulerHelper())
                        .filter(new Predicate<RxNoteEvent>() {
                            @Override
                            public boolean test(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                                return isNoteEventAccepted(rxNoteEvent);
                            }

                            public boolean isNoteEventAccepted(@NonNull RxNoteEvent rxNoteEvent) {
                                return rxNoteEvent.fromType != 6;
                            }
                        })
                        .subscribeWith(new CommonSubscriber<Object>(mView) {
                            @Override
                            public void onNext(Object o) {
                                RxNoteEvent event = (RxNoteEvent) o;
                                showNoteEvent(event);
                            }

                            public void showNoteEvent(RxNoteEvent event) {
                                mView.onNoteEvent(event);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error ends an Rx stream, so calling super and then
                                // subscribing again is what keeps note events flowing. Each retry
                                // adds a new subscription through addSubscribe.
                                super.onError(e);
                                subscribeNoteEvents();
                            }
                        })
        );
    }

    /**
     * Reloads the detail whenever a BaseEvent with code 1030 arrives on the bus, and drops every
     * other code.
     */
    private void subscribeRefreshEvents() {
        addSubscribe(
                RxBus.getDefault().toFlowable(BaseEvent.class)
                        .compose(RxUtil.rxSchedulerHelper())
                        .filter(new Predicate<BaseEvent>() {
                            @Override
                            public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                                return isRefreshRequest(baseEvent);
                            }

                            public boolean isRefreshRequest(@NonNull BaseEvent baseEvent) throws Exception {
                                return baseEvent.getCode() == 1030;
                            }
                        })
                        .subscribeWith(new CommonSubscriber<Object>(mView) {
                            @Override
                            public void onNext(Object o) {
                                BaseEvent baseEvent = (BaseEvent) o;
                                reloadData(baseEvent);
                            }

                            public void reloadData(BaseEvent baseEvent) {
                                // The event itself is not used. Only currentId decides what is
                                // reloaded, and the reload shows progress again like a first load.
                                getData(currentId);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The failed stream has ended, so a fresh refresh subscription is
                                // registered, as the note subscription does.
                                super.onError(e);
                                subscribeRefreshEvents();
                            }
                        })
        );
    }
}
