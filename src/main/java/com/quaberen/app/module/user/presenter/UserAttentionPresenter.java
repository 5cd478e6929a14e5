/*
 * Loads paged fan or follow lists of 20 users each. When the caller's own follow list comes back
 * empty on the first page, it switches to a recommended-user list and tells the view to show the
 * add-follow hint. getUser resets paging and records type and uid. loadMoreData then reads page,
 * type, uid and isRecommend to pick the endpoint for the next page, so getUser must run first.
 * addFollow sends a follow request and echoes the result to the view, and the constructor starts a
 * bus subscription that forwards note events to the view.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiUserList;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserAttentionContract;
import com.quaberen.core.util.SpUtil;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

/**
 * 粉丝 / 关注列表，每页 20 条。自己的关注列表为空时改为显示推荐用户，并打开“添加关注”提示。
 */
public class UserAttentionPresenter extends RxPresenter<UserAttentionContract.View> implements UserAttentionContract.Presenter {

    private static final int PAGE_SIZE = 20;
    /**
     * A type of 1 selects the fans endpoint. Every other value is treated as the follow list, both
     * in getUserList and in the recommendation check.
     */
    private static final int TYPE_FANS = 0x01;

    private RetrofitHelper retrofitHelper;
    /**
     * One-based page of the list currently shown. getUser resets it, loadMoreData advances it
     * before each request, and a failed request steps it back.
     */
    private int page = 1;
    private int type;
    private String uid;
    /**
     * 当前列表是否是推荐用户（自己的关注列表为空时）
     */
    private boolean isRecommend = false;

    @Inject
    public UserAttentionPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribeNoteEvent();
    }

    @Override
    public void getUser(int type, String uid) {
        // isRecommend is only reassigned in the success callback below, so a failed first request
        // leaves the previous load's value in effect for loadMoreData.
        page = 1;
        this.type = type;
        this.uid = uid;
        mView.showProgress();
        addSubscribe(getUserList(page)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<UserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<UserItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<UserItemBean> users) {
                        boolean empty = users.list == null || users.list.size() == 0;
                        // The fallback needs all three conditions: a null or empty first page, a
                        // follow list rather than fans, and the list owner being the logged-in
                        // user. Example: an empty own follow list (uid null, type 2) sets
                        // isRecommend, shows the hint and loads recommendation page 1. A fans
                        // list, or another user's empty follow list, is passed to setData as it
                        // came back.
                        isRecommend = empty && UserAttentionPresenter.this.type != TYPE_FANS && isSelf();
                        mView.showAttentionHint(isRecommend);
                        if (isRecommend) {
                            loadRecommendUsers();
                        } else {
                            mView.setData(users.list);
                        }
                    }
                }));
    }

    private void loadRecommendUsers() {
        addSubscribe(retrofitHelper.getUserRecommendList(new ApiCommonPage(page, PAGE_SIZE))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<UserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<UserItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<UserItemBean> users) {
                        mView.setData(users.list);
                    }
                }));
    }

    @Override
    public void loadMoreData() {
        // page is bumped before the source is chosen. After a recommendation fallback, page 2 here
        // is the second page of recommendations, not of the empty follow list.
        ++page;
        Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> flowable =
                isRecommend ? retrofitHelper.getUserRecommendList(new ApiCommonPage(page, PAGE_SIZE)) : getUserList(page);
        addSubscribe(flowable
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<UserItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<UserItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<UserItemBean> users) {
                        mView.setMoreData(users.list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 失败时退回，下次仍请求同一页
                        page--;
                    }
                }));
    }

    /**
     * The type parameter shadows the field and is only handed back to followSuccess; it does not
     * change which list is loaded. The response bean is stamped with the followed user's id and
     * isAdd = true before the view receives it.
     */
    @Override
    public void addFollow(final String userId, final int type) {
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(userId))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<EmptyBean>handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView, "关注失败！") {
                    @Override
                    public void onNext(EmptyBean bean) {
                        bean.id = userId;
                        bean.isAdd = true;
                        mView.followSuccess(bean, type);
                    }
                }));
    }

    /**
     * 粉丝列表与关注列表都带上 uid；uid 为空时是自己的列表
     */
    private Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserList(int page) {
        ApiUserList api = new ApiUserList(uid, page, PAGE_SIZE);
        return type == TYPE_FANS ? retrofitHelper.getUserFansList(api) : retrofitHelper.getUserFollowList(api);
    }

    /**
     * A null uid counts as self. Otherwise uid must equal the user_id saved in SpUtil, and if none
     * is saved the comparison is false.
     */
    private boolean isSelf() {
        return uid == null || uid.equals(SpUtil.getInstance().getString("user_id", null));
    }

    /**
     * Only events whose eventType is 1 reach the view. An error ends an Rx stream, so onError
     * subscribes again to keep receiving later bus events, and each retry adds a new subscription
     * through addSubscribe.
     */
    private void subscribeNoteEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(RxNoteEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override
                    public boolean test(@NonNull RxNoteEvent event) throws Exception {
                        return event.eventType == 1;
                    }
                })
                .subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                    @Override
                    public void onNext(RxNoteEvent event) {
                        mView.onNoteEvent(event);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        subscribeNoteEvent();
                    }
                }));
    }
}
