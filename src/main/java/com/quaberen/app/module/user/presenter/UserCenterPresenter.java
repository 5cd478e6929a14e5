/*
 * Presenter for a user's profile page. It loads the first page of that user's notes either by uid
 * or by nickname (look up the uid, then fetch the notes), and pages further through the list. It
 * also sends follow and like requests, and passes three kinds of event-bus events to the view. The
 * page and userId fields are shared state: getUserNotes resets the page and sets the user, and
 * loadMoreData and the refresh event both reuse them. All network streams pass through the RxUtil
 * scheduler and result transformers and are registered with addSubscribe.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.api.model.ApiAddSupport;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.user.UserCenterIndexBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.bean.ApiUserList;
import com.quaberen.app.model.http.bean.ApiUserSearch;
import com.quaberen.app.model.http.exception.ApiException;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.model.note.NoteUserInfoBean;
import com.quaberen.app.module.note.event.NoteShareNotify;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserCenterContract;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class UserCenterPresenter extends RxPresenter<UserCenterContract.View> implements UserCenterContract.Presenter{

    /**
     * 1-based page number of the notes list last requested; getUserNotes resets it to 1 and
     * loadMoreData advances it.
     */
    private int page = 1;
    private RetrofitHelper retrofitHelper;
    /**
     * Uid whose notes are listed; loadMoreData and the refresh event reuse it, so getUserNotes has
     * to run first. During a nickname search it briefly holds the nickname until
     * getNotesByNickname replaces it with the resolved uid.
     */
    private String userId;

    @Inject
    public UserCenterPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
        // The three event-bus listeners are attached once, here at construction, not per request.
        subscribeNoteEvent();
        subscribeRefreshEvent();
        subscribeNoteShareEvent();
    }
    /**
     * 根据昵称或用户id获取用户笔记
     *
     * @param searchType searchType - 1 代表用户昵称，其余代表用户id
     * @param key 用户昵称或用户id
     */
    @Override
    public void getUserNotes(int searchType, String key) {
        // A new search always starts from page 1, so the next loadMoreData asks for page 2.
        page = 1;
        mView.showProgress();
        this.userId = key;
        // searchType 1 takes the two-step nickname lookup; any other value, including the 0 used
        // by the refresh event, fetches directly by uid.
        Flowable<CommonHttpResponse<UserCenterIndexBean>> flowable = searchType == 1 ? getNotesByNickname(key) : getNotesByUserId(page, userId);
        addSubscribe(flowable.compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserCenterIndexBean>(mView) {
                    @Override public void onNext(UserCenterIndexBean bean) {
                        renderData(bean);
                    }
                    private void renderData(UserCenterIndexBean bean){
                        mView.setData(bean);
                    }
                }));
    }

    @Override
    public void loadMoreData() {
        // The pre-increment picks the next page before the reply arrives, and onError below undoes
        // it. Example: page is 1, so this asks for 2; if that fails, page drops back to 1 and the
        // next call asks for 2 again.
        addSubscribe(getNotesByUserId(++page, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<UserCenterIndexBean>(mView,"获取数据失败") {
                    @Override public void onNext(UserCenterIndexBean bean) {
                        renderMoreData(bean);
                    }

                    private void renderMoreData(UserCenterIndexBean bean){
                        mView.setMoreData(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        page--;
                    }
                }));
    }

    @Override
    public void addFollow(final String id, final boolean follow) {
        addSubscribe(retrofitHelper.addFollow(new ApiAddFollow(id),follow)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView,follow ? "关注失败！" : "取消关注失败") {
                    @Override public void onNext(EmptyBean bean) {
                        applyFollowResult(bean);
                    }

                    private void applyFollowResult(EmptyBean bean){
                        // The empty reply is filled with the target id and the follow flag, so the
                        // view knows which user changed and in which direction.
                        bean.id = id;
                        bean.isAdd = follow;
                        mView.followSuccess(bean);
                    }
                }));
    }

    @Override
    public void addSupport(final String id, final int count, String supportType) {
        addSubscribe(retrofitHelper.addSupport(new ApiAddSupport(id,supportType))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<EmptyBean>(mView,"点赞失败！") {
                    @Override public void onNext(EmptyBean bean) {
                        applySupportResult(bean);
                    }

                    private void applySupportResult(EmptyBean bean){
                        bean.id = id;
                        // The view gets the count already raised by one, so a note shown with 5
                        // likes is reported as 6; the reply itself carries no new total here.
                        bean.count = count + 1;
                        mView.supportSuccess(bean);
                    }
                }));
    }

    /**
     * 根据搜索的昵称获得对应的userId
     * @param nickname nickname
     */
    private Flowable<CommonHttpResponse<UserCenterIndexBean>> getNotesByNickname(String nickname){
        // Searches the nickname with page 1 and size 20, then flatMap chains the notes request
        // onto the uid that comes back.
        return retrofitHelper.getUserInfoByNickname(new ApiUserSearch(nickname, 1, 20))
                .flatMap(new Function<CommonHttpResponse<NoteUserInfoBean>, Publisher<CommonHttpResponse<UserCenterIndexBean>>>() {
                    @Override
                    public Publisher<CommonHttpResponse<UserCenterIndexBean>> apply(
                            CommonHttpResponse<NoteUserInfoBean> bean) throws Exception {
                        return resolveUserId(bean);
                    }

                    private Publisher<CommonHttpResponse<UserCenterIndexBean>> resolveUserId(
                            CommonHttpResponse<NoteUserInfoBean> bean){
                        // A null reply, null data or null uid becomes an ApiException with code
                        // -100, which ends the chain as an error instead of requesting notes for a
                        // null uid.
                        if(bean == null|| bean.getData() == null || bean.getData().uid == null){
                            return Flowable.error(new ApiException(-100,"没找到该用户!"));
                        }
                        // Writes the resolved uid into the shared field so later paging and
                        // refreshes use it rather than the nickname.
                        userId = bean.getData().uid;
                        // Uses the page field, which getUserNotes has just reset to 1.
                        return getNotesByUserId(page,userId);
                    }
                });
    }

    private Flowable<CommonHttpResponse<UserCenterIndexBean>> getNotesByUserId(int page,String userId){
        // Every notes request asks for 20 items per page.
        return retrofitHelper.getNotesByUserId(new ApiUserList(userId,page,20));
    }

    private void subscribeNoteEvent() {
        addSubscribe(RxBus.getDefault()
                .toFlowable(RxNoteEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<RxNoteEvent>() {
                    @Override public boolean test(@NonNull RxNoteEvent rxNoteEvent) throws Exception {
                        // Only events with eventType 1 and actionType below 5 reach the view; all
                        // others are dropped.
                        return rxNoteEvent.eventType == 1 && rxNoteEvent.actionType < 5;
                    }
                }).subscribeWith(new CommonSubscriber<RxNoteEvent>(mView) {
                    @Override public void onNext(RxNoteEvent event) {
                        renderNoteEvent(event);
                    }

                    private void renderNoteEvent(RxNoteEvent event){
                        mView.onNoteEvent(event);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error ends this stream, so the listener subscribes again to keep
                        // receiving note events.
                        subscribeNoteEvent();
                    }
                }));
    }

    /**
     * 订阅需要刷新的事件
     */
    private void subscribeRefreshEvent() {
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override public boolean test(@NonNull BaseEvent event) throws Exception {
                        // Code 1030 is the only event that triggers a refresh.
                        return event.getCode() == 1030;
                    }
                }).subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override public void onNext(BaseEvent event) {
                        refreshNotes(event);
                    }

                    private void refreshNotes(BaseEvent event){
                        // Passes 0 as searchType so the reload goes straight to the stored uid and
                        // restarts paging at page 1.
                        getUserNotes(0, userId);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Resubscribes after an error so refresh events keep arriving.
                        subscribeRefreshEvent();
                    }
                }));
    }

    private void subscribeNoteShareEvent(){
        // Every NoteShareNotify on the bus reaches the view with no filter.
        addSubscribe(RxBus.getDefault().toFlowable(NoteShareNotify.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoteShareNotify>(mView) {
                    @Override public void onNext(NoteShareNotify event) {
                        renderNoteShare(event);
                    }

                    private void renderNoteShare(NoteShareNotify event){
                        mView.onNoteShareNotify(event);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Resubscribes after an error so share events keep arriving.
                        subscribeNoteShareEvent();
                    }
                }));
    }
}
