/*
 * Exposes the app's server endpoints as RxJava Flowables by forwarding each call to the one
 * QuabeRenApis instance handed to the constructor, which is the only state the class holds.
 * Callers pass in request objects or plain values and subscribe to the returned streams
 * themselves. Nothing here subscribes, picks threads or unwraps CommonHttpResponse or
 * BaseResponse. Two note actions also report an analytics event through the ApiManager singleton,
 * synchronously at call time. A few methods turn ids, page numbers or a type flag into request
 * objects, URL paths or endpoint names before delegating.
 */
package com.quaberen.app.model.http;

import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.api.model.ApiAddSupport;
import com.quaberen.app.api.model.ApiComment;
import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.api.model.ApiLogin;
import com.quaberen.app.api.model.ApiNewQuery;
import com.quaberen.app.api.model.ApiRegister;
import com.quaberen.app.api.model.ApiSearchHot;
import com.quaberen.app.api.model.ApiStateIndex;
import com.quaberen.app.api.model.ApiStateInfo;
import com.quaberen.app.api.model.ApiToolKnowledgeList;
import com.quaberen.app.api.model.ApiUserInfo;
import com.quaberen.app.api.model.ApiVideoTypeList;
import com.quaberen.app.api.model.ApiWriteNote;
import com.quaberen.app.model.annotation.CommentType;
import com.quaberen.app.model.bean.OssTokenBean;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.home.BabyGrowthItemBean;
import com.quaberen.app.model.bean.home.CalendarIndexBean;
import com.quaberen.app.model.bean.home.GestationGuideVoiceCateBean;
import com.quaberen.app.model.bean.home.GestationGuideVoiceListBean;
import com.quaberen.app.model.bean.home.GestationWeekDetailBean;
import com.quaberen.app.model.bean.home.GrowthDetailBean;
import com.quaberen.app.model.bean.home.HomeIndexBean;
import com.quaberen.app.model.bean.home.HomeNurtureTabloidItemBean;
import com.quaberen.app.model.bean.home.HomeNurtureTabloidPointBean;
import com.quaberen.app.model.bean.home.book.PictureBookIndexBean;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.model.bean.home.breeding.BreedingIndexBean;
import com.quaberen.app.model.bean.home.breeding.BreedingIndexItemBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenIndexBean;
import com.quaberen.app.model.bean.home.expert.HomeExpertItemBean;
import com.quaberen.app.model.bean.home.search.SearchIndexBean;
import com.quaberen.app.model.bean.home.video.HomeStoryIndexBean;
import com.quaberen.app.model.bean.home.video.HomeStoryListBean;
import com.quaberen.app.model.bean.home.video.HomeVideoIndexBean;
import com.quaberen.app.model.bean.home.weather.CityIndexItemBean;
import com.quaberen.app.model.bean.home.weather.WeatherIndexBean;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.note.NoteActivityItemBean;
import com.quaberen.app.model.bean.note.NotePublishSuccessBean;
import com.quaberen.app.model.bean.note.NoteRankingIndexBean;
import com.quaberen.app.model.bean.note.NoteSquareIndexBean;
import com.quaberen.app.model.bean.note.NoteTopicItemBean;
import com.quaberen.app.model.bean.note.NoteTopicListBean;
import com.quaberen.app.model.bean.tool.index.ToolIndexBean;
import com.quaberen.app.model.bean.tool.index.ToolItemBean;
import com.quaberen.app.model.bean.tool.knowledge.ToolKnowledgeIndexItemBean;
import com.quaberen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.quaberen.app.model.bean.user.UserCenterIndexBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.bean.video.VideoColumnIndexBean;
import com.quaberen.app.model.bean.video.VideoDetailBean;
import com.quaberen.app.model.bean.video.VideoIndexBean;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.model.discovery.DiscoveryIndexBean;
import com.quaberen.app.model.home.AppVersion;
import com.quaberen.app.model.home.HomeStateModel;
import com.quaberen.app.model.home.SearchIndexHotBean;
import com.quaberen.app.model.http.api.QuabeRenApis;
import com.quaberen.app.model.http.bean.ApiCalendarEventAdd;
import com.quaberen.app.model.http.bean.ApiCalendarEventList;
import com.quaberen.app.model.http.bean.ApiCalendarIndex;
import com.quaberen.app.model.http.bean.ApiCommentList;
import com.quaberen.app.model.http.bean.ApiGestationGuideVoiceList;
import com.quaberen.app.model.http.bean.ApiNoteDetail;
import com.quaberen.app.model.http.bean.ApiNoteList;
import com.quaberen.app.model.http.bean.ApiNoteTopic;
import com.quaberen.app.model.http.bean.ApiNoteVideoToken;
import com.quaberen.app.model.http.bean.ApiUserList;
import com.quaberen.app.model.http.bean.ApiUserSearch;
import com.quaberen.app.model.http.bean.ApiVideoAlbumList;
import com.quaberen.app.model.http.bean.ApiVideoDetail;
import com.quaberen.app.model.http.bean.ApiVideoRelative;
import com.quaberen.app.model.http.bean.ApiWeatherIndex;
import com.quaberen.app.model.http.bean.home.book.ApiPictureBookControl;
import com.quaberen.app.model.http.bean.home.book.ApiPictureBookIndex;
import com.quaberen.app.model.http.bean.tool.ApiToolAdd;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.note.NoteCommentDetailBean;
import com.quaberen.app.model.note.NoteCommentListBean;
import com.quaberen.app.model.note.NoteDetailBean;
import com.quaberen.app.model.note.NoteUserInfoBean;
import com.quaberen.app.model.user.SmsKeyModel;
import com.quaberen.app.model.user.UserInfoModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Thin wrapper over QuabeRenApis. Most methods hand back the service's Flowable unchanged. The
 * exceptions log analytics events, build request objects from plain arguments, or pick an endpoint
 * or path from an argument.
 */
public class RetrofitHelper {

    /**
     * Set only by the constructor and never reassigned here. Every method dereferences it without
     * a null check, so a null service passed in surfaces as a NullPointerException on the first
     * helper call, not at construction.
     */
    private QuabeRenApis mApiService;

    /**
     * The service comes from the caller; the helper neither creates nor configures it, so any
     * setup of the service belongs to whoever constructs this helper.
     */
    public RetrofitHelper(QuabeRenApis mApiService) {
        this.mApiService = mApiService;
    }

    /**
     * ApiCommonPage is the paging request reused by many list endpoints below, including
     * activities, follows, recommendations, home videos, experts, notices and breeding.
     */
    public Flowable<CommonHttpResponse<DiscoveryIndexBean>> getDiscoveryIndex(ApiCommonPage apiCommonPage) {
        return mApiService.getDiscoveryIndex(apiCommonPage);
    }

    public Flowable<CommonHttpResponse<NoteTopicListBean>> getHotTopicList() {
        return mApiService.getHotTopicList();
    }

    /**
     * The phone number string is forwarded exactly as given, with no trimming, formatting or
     * validation in this class.
     */
    public Flowable<CommonHttpResponse<String>> sendSms(String phoneNum) {
        return mApiService.sendSms(phoneNum);
    }

    public Flowable<CommonHttpResponse<OssTokenBean>> getOssToken() {
        return mApiService.getOssToken();
    }

    /**
     * Returns the same OssTokenBean type as getOssToken but takes an ApiNoteVideoToken request,
     * whereas getOssToken sends no arguments at all.
     */
    public Flowable<CommonHttpResponse<OssTokenBean>> getVideoOssToken(ApiNoteVideoToken api) {
        return mApiService.getVideoOssToken(api);
    }

    public Flowable<CommonHttpResponse<NotePublishSuccessBean>> writeNote(ApiWriteNote apiWriteNote) {
        return mApiService.writeNote(apiWriteNote);
    }

    public Flowable<CommonHttpResponse<CommonListItem<NoteTopicItemBean>>> getTopicList(ApiNoteTopic api) {
        return mApiService.getTopicList(api);
    }

    /**
     * getNoteSquare, getTopicNoteList and getFollowNoteList all yield NoteSquareIndexBean and
     * differ only in endpoint and request type.
     */
    public Flowable<CommonHttpResponse<NoteSquareIndexBean>> getNoteSquare(ApiNoteList api) {
        return mApiService.getNoteSquare(api);
    }

    /**
     * The analytics event is triggered synchronously when this method is called, before anyone
     * subscribes to the returned Flowable, so it is reported even if the request later fails or is
     * never subscribed.
     */
    public Flowable<CommonHttpResponse<EmptyBean>> addSupport(ApiAddSupport apiAddSupport) {
        // getType() is dereferenced directly, so a request with a null type throws
        // NullPointerException here, before any event or request. Types other than
        // CommentType.NOTE skip the event but are still sent.
        if (apiAddSupport.getType().equals(CommentType.NOTE)) {
            ApiManager.getInstance().dmpEvent(this, "notes_like");
        }
        return mApiService.addSupport(apiAddSupport);
    }

    /**
     * Always calls the follow endpoint; use the two-argument overload below to choose between
     * following and unfollowing.
     */
    public Flowable<CommonHttpResponse<EmptyBean>> addFollow(ApiAddFollow apiAddFollow) {
        return mApiService.addFollow(apiAddFollow);
    }

    public Flowable<CommonHttpResponse<CommonListItem<NoteActivityItemBean>>> getNoteActivityList(ApiCommonPage commonPage) {
        return mApiService.getNoteActivityList(commonPage);
    }

    public Flowable<CommonHttpResponse<NoteRankingIndexBean>> getRankingList() {
        return mApiService.getRankingList();
    }

    public Flowable<CommonHttpResponse<NoteSquareIndexBean>> getTopicNoteList(ApiNoteList api) {
        return mApiService.getTopicNoteList(api);
    }

    public Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserFollowList(ApiCommonPage apiCommonPage) {
        return mApiService.getUserFollowList(apiCommonPage);
    }

    public Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserRecommendList(ApiCommonPage apiCommonPage) {
        return mApiService.getUserRecommendList(apiCommonPage);
    }

    public Flowable<CommonHttpResponse<NoteSquareIndexBean>> getFollowNoteList(ApiCommonPage apiCommonPage) {
        return mApiService.getFollowNoteList(apiCommonPage);
    }

    /**
     * Takes ApiUserList, the same request type getNotesByUserId uses, and returns a paged list of
     * UserItemBean.
     */
    public Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserFansList(ApiUserList api) {
        return mApiService.getUserFansList(api);
    }

    /**
     * Searches users by nickname through the getUserByNickname endpoint.
     */
    public Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserByNickname(ApiUserSearch api) {
        return mApiService.getUserByNickname(api);
    }

    /**
     * Uses the same ApiUserSearch request as getUserByNickname but returns a single
     * NoteUserInfoBean instead of a paged user list.
     */
    public Flowable<CommonHttpResponse<NoteUserInfoBean>> getUserInfoByNickname(ApiUserSearch api) {
        return mApiService.getUserInfoByNickname(api);
    }

    public Flowable<CommonHttpResponse<UserCenterIndexBean>> getNotesByUserId(ApiUserList api) {
        return mApiService.getNotesByUserId(api);
    }

    /**
     * isYes true routes to addFollow and false to unFollow, passing the same request object to
     * both, so addFollow(api, true) behaves like the one-argument addFollow above.
     */
    public Flowable<CommonHttpResponse<EmptyBean>> addFollow(ApiAddFollow api, boolean isYes) {
        return isYes ? mApiService.addFollow(api) : mApiService.unFollow(api);
    }

    public Flowable<CommonHttpResponse<NoteDetailBean>> getNotesInfoById(ApiNoteDetail api) {
        return mApiService.getNotesInfoById(api);
    }

    /**
     * Deleting a note takes an ApiComment request, the same type that addComment and deleteComment
     * use.
     */
    public Flowable<CommonHttpResponse<EmptyBean>> deleteNotesById(ApiComment api) {
        return mApiService.deleteNotesById(api);
    }

    /**
     * Mirrors addSupport: for CommentType.NOTE the "submit_notes_comment" event fires at call
     * time, before subscription, and a null type throws NullPointerException before any request is
     * made.
     */
    public Flowable<CommonHttpResponse<EmptyBean>> addComment(ApiComment api) {
        if (api.getType().equals(CommentType.NOTE)) {
            ApiManager.getInstance().dmpEvent(this, "submit_notes_comment");
        }
        return mApiService.addComment(api);
    }

    public Flowable<CommonHttpResponse<EmptyBean>> deleteComment(ApiComment api) {
        return mApiService.deleteComment(api);
    }


    /**
     * getNotesUserList, getSupportUserList and getNoteCommentDetail all take ApiNoteDetail, the
     * same request as getNotesInfoById, and only the endpoint and result type change.
     */
    public Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getNotesUserList(ApiNoteDetail api) {
        return mApiService.getNotesUserList(api);
    }


    public Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getSupportUserList(ApiNoteDetail api) {
        return mApiService.getSupportUserList(api);
    }

    public Flowable<CommonHttpResponse<NoteCommentDetailBean>> getNoteCommentDetail(ApiNoteDetail api) {
        return mApiService.getNoteCommentDetail(api);
    }

    /**
     * ApiStateIndex is also the request for getHomeIndex, getHomeCarefullyChosen and
     * getHomeToolInfo, so one state object can drive several home screen calls.
     */
    public Flowable<CommonHttpResponse<HomeStateModel>> getHomeStateIndex(ApiStateIndex api) {

        return mApiService.getHomeStateIndex(api);
    }


    public Flowable<CommonHttpResponse<CommonListItem<CalendarIndexBean>>> getCalendarIndex(ApiCalendarIndex api) {
        return mApiService.getCalendarIndex(api);
    }

    public Flowable<CommonHttpResponse<CommonListItem<CalendarIndexBean>>> getCalendarEventList(ApiCalendarEventList api) {
        return mApiService.getCalendarEventList(api);
    }

    /**
     * ApiCalendarEventAdd serves as the request for adding, showing and deleting calendar events
     * alike.
     */
    public Flowable<CommonHttpResponse<EmptyBean>> addCalendarEvent(ApiCalendarEventAdd api) {
        return mApiService.addCalendarEvent(api);
    }


    /**
     * The result payload uses the same ApiCalendarEventAdd type as the request, so a fetched event
     * can be passed back to addCalendarEvent or deleteCalendarEvent.
     */
    public Flowable<CommonHttpResponse<ApiCalendarEventAdd>> showCalendarEvent(ApiCalendarEventAdd api) {
        return mApiService.showCalendarEvent(api);
    }

    public Flowable<CommonHttpResponse<EmptyBean>> deleteCalendarEvent(ApiCalendarEventAdd api) {
        return mApiService.deleteCalendarEvent(api);
    }

    public Flowable<CommonHttpResponse<GestationGuideVoiceListBean>> getGuideVoiceList(ApiGestationGuideVoiceList api) {
        return mApiService.getGuideVoiceList(api);
    }


    public Flowable<CommonHttpResponse<CommonListItem<GestationGuideVoiceCateBean>>> getGuideVoiceCate() {
        return mApiService.getGuideVoiceCate();
    }

    /**
     * Reuses the ApiGestationGuideVoiceList request type from getGuideVoiceList for the baby
     * growth list.
     */
    public Flowable<CommonHttpResponse<CommonListItem<BabyGrowthItemBean>>> getBabyGrowthList(ApiGestationGuideVoiceList api) {
        return mApiService.getBabyGrowthList(api);
    }

    /**
     * The argument is appended to a fixed prefix to form the path the service calls: passing "abc"
     * requests "index.php/V3/abc". A null argument becomes "index.php/V3/null" through string
     * concatenation instead of failing here.
     */
    public Flowable<CommonHttpResponse<GestationWeekDetailBean>> getGestationWeek(String gestation_week) {
        return mApiService.getGestationWeek("index.php/V3/" + gestation_week);
    }

    /**
     * Builds exactly the same path and calls the same service method as getGestationWeek, so both
     * helpers return equivalent streams for the same argument.
     */
    public Flowable<CommonHttpResponse<GestationWeekDetailBean>> getGestationWeekDetail(String gestation_week) {
        return mApiService.getGestationWeek("index.php/V3/" + gestation_week);
    }

    /**
     * Unlike the gestation week helpers, the id is forwarded as is, with no path prefix added.
     */
    public Flowable<CommonHttpResponse<GrowthDetailBean>> getGrowthDetailDetail(String gestation_detail_id) {
        return mApiService.getGrowthDetailDetail(gestation_detail_id);
    }

    public Flowable<CommonHttpResponse<CommonListItem<ToolKnowledgeIndexItemBean>>> getKnowledgeIndex() {
        return mApiService.getKnowledgeIndex();
    }

    public Flowable<CommonHttpResponse<CommonListItem<ToolKnowledgeItemBean>>> getKnowledgeCateIndex(ApiToolKnowledgeList apiToolKnowledgeList) {
        return mApiService.getKnowledgeCateIndex(apiToolKnowledgeList);
    }


    public Flowable<CommonHttpResponse<SearchIndexBean>> getSearchIndex(ApiNewQuery api) {
        return mApiService.getSearchIndex(api);
    }

    /**
     * getSearchHot and deleteHistory share both the ApiSearchHot request and the
     * SearchIndexHotBean result type.
     */
    public Flowable<CommonHttpResponse<SearchIndexHotBean>> getSearchHot(ApiSearchHot api) {
        return mApiService.getSearchHot(api);
    }

    public Flowable<CommonHttpResponse<SearchIndexHotBean>> deleteHistory(ApiSearchHot api) {
        return mApiService.deleteHistory(api);
    }

    /**
     * Only type 1 selects "channelHome"; every other value, such as 0, 2 or -1, selects
     * "channelType". The chosen name is passed to getVideoList together with the unchanged request
     * object.
     */
    public Flowable<CommonHttpResponse<VideoIndexBean>> getVideoList(int type, ApiVideoTypeList apiCommonPage) {
        return mApiService.getVideoList(type == 1 ? "channelHome" : "channelType", apiCommonPage);
    }

    public Flowable<CommonHttpResponse<HomeVideoIndexBean>> getHomeVideoList(ApiCommonPage api) {
        return mApiService.getHomeVideoList(api);
    }

    public Flowable<CommonHttpResponse<VideoColumnIndexBean>> getVideoColumnList(ApiCommonPage api) {
        return mApiService.getVideoColumnList(api);
    }

    public Flowable<CommonHttpResponse<CommonListItem<VideoItemBean>>> getVideoAlbumList(ApiVideoAlbumList api) {
        return mApiService.getVideoAlbumList(api);
    }


    /**
     * Shares the ApiVideoAlbumList request and the VideoItemBean list type with getVideoAlbumList;
     * only the endpoint differs.
     */
    public Flowable<CommonHttpResponse<CommonListItem<VideoItemBean>>> getStoryAlbumList(ApiVideoAlbumList api) {
        return mApiService.getStoryAlbumList(api);
    }

    public Flowable<CommonHttpResponse<HomeStoryIndexBean>> getHomeStoryList() {
        return mApiService.getHomeStoryList();
    }


    /**
     * Takes no arguments; HomeStoryListBean is parameterised with VideoItemBean, the item type the
     * album lists also use.
     */
    public Flowable<CommonHttpResponse<HomeStoryListBean<VideoItemBean>>> getRandomStoryList() {
        return mApiService.getRandomStoryList();
    }

    public Flowable<CommonHttpResponse<CommonListItem<HomeExpertItemBean>>> getHomeExpertList(ApiCommonPage api) {
        return mApiService.getHomeExpertList(api);
    }


    /**
     * loginAction, oauthLogin and mobileCodeLogin all take ApiLogin and all return UserInfoModel,
     * so callers can handle any login path's result the same way.
     */
    public Flowable<CommonHttpResponse<UserInfoModel>> loginAction(ApiLogin api) {
        return mApiService.loginAction(api);
    }

    public Flowable<CommonHttpResponse<UserInfoModel>> oauthLogin(ApiLogin apiLogin) {
        return mApiService.oauthLogin(apiLogin);
    }

    /**
     * Unlike most calls, the update methods return a bare BaseResponse with no typed payload, so
     * callers can only inspect the envelope.
     */
    public Flowable<BaseResponse> updateUserInfo(ApiUserInfo api) {
        return mApiService.updateUserInfo(api);
    }

    public Flowable<BaseResponse> updatePregnancyInfo(ApiStateInfo api) {
        return mApiService.updatePregnancyInfo(api);
    }

    public Flowable<BaseResponse> updatePeriodInfo(ApiStateInfo api) {
        return mApiService.updatePeriodInfo(api);
    }

    /**
     * getLoginMobileKey and sendLoginMobileCode both take ApiRegister; the first returns an
     * SmsKeyModel, the second only a BaseResponse.
     */
    public Flowable<CommonHttpResponse<SmsKeyModel>> getLoginMobileKey(ApiRegister apiRegister) {
        return mApiService.getLoginMobileKey(apiRegister);
    }

    public Flowable<BaseResponse> sendLoginMobileCode(ApiRegister api) {
        return mApiService.sendLoginMobileCode(api);
    }

    public Flowable<CommonHttpResponse<UserInfoModel>> mobileCodeLogin(ApiLogin api) {
        return mApiService.mobileCodeLogin(api);
    }

    public Flowable<CommonHttpResponse<CommonListItem<CityIndexItemBean>>> getCity() {
        return mApiService.getCity();
    }

    public Flowable<CommonHttpResponse<WeatherIndexBean>> getWeather(ApiWeatherIndex argumentData) {
        return mApiService.getWeather(argumentData);
    }

    public Flowable<CommonHttpResponse<HomeIndexBean>> getHomeIndex(ApiStateIndex api) {
        return mApiService.getHomeIndex(api);
    }

    public Flowable<CommonHttpResponse<HomeNurtureTabloidPointBean>> getHomeIndexPoint() {
        return mApiService.getHomeIndexPoint();
    }

    public Flowable<CommonHttpResponse<CommonListItem<HomeNurtureTabloidItemBean>>> getNoticeIndex(ApiCommonPage argumentData) {
        return mApiService.getNoticeIndex(argumentData);
    }

    /**
     * Sends no request body; the service method is called with no arguments.
     */
    public Flowable<BaseResponse> setNoticeRead() {
        return mApiService.setNoticeRead();
    }

    public Flowable<CommonHttpResponse<HomeCarefullyChosenIndexBean>> getHomeCarefullyChosen(ApiStateIndex argumentData) {
        return mApiService.getHomeCarefullyChosen(argumentData);
    }

    public Flowable<CommonHttpResponse<AppVersion>> getVersionInfo() {
        return mApiService.getVersionInfo();
    }

    public Flowable<CommonHttpResponse<BreedingIndexBean<BreedingIndexItemBean>>> getBreedingIndex(ApiCommonPage argumentData) {
        return mApiService.getBreedingIndex(argumentData);
    }

    public Flowable<CommonHttpResponse<NoteCommentListBean>> getCommentList(ApiCommentList api) {
        return mApiService.getCommentList(api);
    }

    /**
     * Takes ApiUserInfo, the same request type as updateUserInfo, but returns the full
     * UserInfoModel instead of a bare BaseResponse.
     */
    public Flowable<CommonHttpResponse<UserInfoModel>> getUserInfo(ApiUserInfo apiUserInfo) {
        return mApiService.getUserInfo(apiUserInfo);
    }

    public Flowable<CommonHttpResponse<UserInfoModel>> checkMobileBind() {
        return mApiService.checkMobileBind();
    }

    /**
     * Wraps the raw id in a new ApiVideoDetail. getPictureBookInfoById builds the same request
     * class for picture books.
     */
    public Flowable<CommonHttpResponse<VideoDetailBean>> getExpertVideoInfoById(String id) {
        return mApiService.getExpertVideoInfoById(new ApiVideoDetail(id));
    }

    /**
     * Parameters reach the ApiVideoRelative constructor in the order received: for example, id
     * "7", page 2 and pageSize 10 build ApiVideoRelative("7", 2, 10).
     */
    public Flowable<CommonHttpResponse<CommonListItem<HomeExpertItemBean>>> getRelativeVideo(String id, int page, int pageSize) {
        return mApiService.getRelativeVideo(new ApiVideoRelative(id, page, pageSize));
    }

    /**
     * Uses the one-argument ApiPictureBookIndex constructor; getPictureBookList below uses the
     * four-argument form of the same class.
     */
    public Flowable<CommonHttpResponse<PictureBookIndexBean>> getPictureBookIndex(String id) {
        return mApiService.getPictureBookIndex(new ApiPictureBookIndex(id));
    }

    /**
     * Page size is fixed at 20 and the arguments are reordered for the constructor:
     * getPictureBookList("a", "b", 3) builds ApiPictureBookIndex(3, 20, "a", "b").
     */
    public Flowable<CommonHttpResponse<CommonListItem<PictureBookItemBean>>> getPictureBookList(String type, String id, int page) {
        return mApiService.getPictureBookList(new ApiPictureBookIndex(page, 20, type, id));
    }

    public Flowable<BaseResponse> controlPictureBook(List<String> ids, String type, String action) {
        // The arguments go to the ApiPictureBookControl constructor in the same order they are
        // received: ids, list type ("play"/"collect"), action ("add"/"delete").
        return mApiService.controlPictureBook(new ApiPictureBookControl(ids, type, action));
    }

    /**
     * The result is a plain List of PictureBookItemBean rather than the CommonListItem wrapper the
     * paged getPictureBookList returns.
     */
    public Flowable<CommonHttpResponse<List<PictureBookItemBean>>> getPictureBookPlayList(String type) {
        // This uses the single-argument ApiPictureBookControl constructor, which takes only the
        // list type ("play"/"collect"). The list-based controlPictureBook uses the three-argument
        // constructor.
        return mApiService.getPictureBookPlayList(new ApiPictureBookControl(type));
    }

    /**
     * Looks up a picture book through an ApiVideoDetail request built from the id, the same
     * request class used for expert videos.
     */
    public Flowable<CommonHttpResponse<PictureBookItemBean>> getPictureBookInfoById(String id) {
        return mApiService.getPictureBookInfoById(new ApiVideoDetail(id));
    }

    /**
     * Takes no arguments, so whatever the service clears is chosen on the server side of the call.
     */
    public Flowable<BaseResponse> clearPictureBookPlayList() {
        return mApiService.clearPictureBookPlayList();
    }

    public Flowable<CommonHttpResponse<ToolIndexBean>> getToolIndex() {
        return mApiService.getToolIndex();
    }

    /**
     * Wraps the id in a new ApiToolAdd before delegating; the response carries no typed payload.
     */
    public Flowable<BaseResponse> addToolHomepage(String id) {
        return mApiService.addToolHomepage(new ApiToolAdd(id));
    }

    /**
     * Takes the shared ApiStateIndex request and returns a plain List of ToolItemBean, not a
     * CommonListItem page.
     */
    public Flowable<CommonHttpResponse<List<ToolItemBean>>> getHomeToolInfo(ApiStateIndex api) {
        return mApiService.getHomeToolInfo(api);
    }
}
