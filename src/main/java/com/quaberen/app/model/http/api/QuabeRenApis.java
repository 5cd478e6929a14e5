/*
 * Declares the client's HTTP endpoints as a Retrofit service interface, where each method maps to
 * one server route and returns an RxJava Flowable. Retrofit's RxJava call adapter sends the
 * request when the Flowable is subscribed to, and it emits the decoded response: either
 * CommonHttpResponse wrapping a typed payload, or BaseResponse when only a status is needed. Every
 * method except getGestationWeek is a POST, and most of them send an Api* request object as the
 * JSON body through the configured converter. A few methods build the request differently.
 * getGestationWeek issues a GET to a full URL supplied by the caller through @Url. getVideoList
 * fills the final segment of the V3 Video route from its path argument. sendSms passes the mobile
 * number as a query parameter and sets its own Content-Type and Accept headers.
 * getGrowthDetailDetail sends a raw String as the body. The interface holds no state of its own,
 * so calls share only what the Retrofit instance and its HTTP client hold.
 */
package com.quaberen.app.model.http.api;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * api 接口
 */
public interface QuabeRenApis {

    String HOST = "https://app.parenting.example/";

    //获取启动信息以及版本号
    @POST("index.php/V3/Init/getInitConfig")
    Flowable<CommonHttpResponse<AppVersion>> getVersionInfo();


    //发送短信
    @Headers({"Content-Type: application/json",
            "Accept: application/json; charset=UTF-8"})
    @POST("sendcar/app/driver/getMobileCode")
    Flowable<CommonHttpResponse<String>> sendSms(@Query("mobile") String mobile);

    //检测手机号是否绑定
    @POST("index.php/V3/User/checkUserToast")
    Flowable<CommonHttpResponse<UserInfoModel>> checkMobileBind();

    //获取登陆用的短信校验码参数
    @POST("index.php/V3/User/getNewMobileKey")
    Flowable<CommonHttpResponse<SmsKeyModel>> getLoginMobileKey(@Body ApiRegister register);

    //发送登陆验证码
    @POST("index.php/V3/User/phoneCodeLoginSend")
    Flowable<BaseResponse> sendLoginMobileCode(@Body ApiRegister register);

    //账号密码登陆
    @POST("index.php/V3/User/login")
    Flowable<CommonHttpResponse<UserInfoModel>> loginAction(@Body ApiLogin login);

    //第三方登陆
    @POST("index.php/V3/User/oauthLogin")
    Flowable<CommonHttpResponse<UserInfoModel>> oauthLogin(@Body ApiLogin login);


    //手机号验证码登陆
    @POST("index.php/V3/User/phoneCodeLogin")
    Flowable<CommonHttpResponse<UserInfoModel>> mobileCodeLogin(@Body ApiLogin login);


    //首页状态接口
    @POST("index.php/V3/Index/getByState")
    Flowable<CommonHttpResponse<HomeStateModel>> getHomeStateIndex(@Body ApiStateIndex stateIndex);

    //首页数据
    @POST("index.php/V4/Index/index")
    Flowable<CommonHttpResponse<HomeIndexBean>> getHomeIndex(@Body ApiStateIndex stateIndex);

    //首页故事列表
    @POST("index.php/V4/Video/listVideoChildStoryNew")
    Flowable<CommonHttpResponse<HomeStoryIndexBean>> getHomeStoryList();

    //首页专家列表
    @POST("index.php/V4/Video/listVideoExpert")
    Flowable<CommonHttpResponse<CommonListItem<HomeExpertItemBean>>> getHomeExpertList(@Body ApiCommonPage commonPage);

    //首页视频频道
    @POST("index.php/V4/Video/channelHome")
    Flowable<CommonHttpResponse<HomeVideoIndexBean>> getHomeVideoList(@Body ApiCommonPage commonPage);

    //首页精选推荐
    @POST("index.php/V4/Index/recommend")
    Flowable<CommonHttpResponse<HomeCarefullyChosenIndexBean>> getHomeCarefullyChosen(@Body ApiStateIndex stateIndex);

    //相关视频列表
    @POST("index.php/V4/Video/getRelativeVideoList")
    Flowable<CommonHttpResponse<CommonListItem<HomeExpertItemBean>>> getRelativeVideo(@Body ApiVideoRelative videoRelative);

    //睡前播放列表
    @POST("index.php/V3/Audio/getBedTimePlayList")
    Flowable<CommonHttpResponse<GrowthDetailBean>> getGrowthDetailDetail(@Body String body);

    //孕周详情
    @GET
    Flowable<CommonHttpResponse<GestationWeekDetailBean>> getGestationWeek(@Url String url);

    //添加到日历表
    @POST("index.php/V3/Guide/saveGuideEvent")
    Flowable<CommonHttpResponse<EmptyBean>> addCalendarEvent(@Body ApiCalendarEventAdd calendarEventAdd);

    //查询日历事件
    @POST("index.php/V3/Guide/showGuideEvent")
    Flowable<CommonHttpResponse<ApiCalendarEventAdd>> showCalendarEvent(@Body ApiCalendarEventAdd calendarEventAdd);

    //删除日历表
    @POST("index.php/V3/Guide/deleteGuideEvent")
    Flowable<CommonHttpResponse<EmptyBean>> deleteCalendarEvent(@Body ApiCalendarEventAdd calendarEventAdd);

    //宝宝成长列表
    @POST("index.php/V3/Guide/getMessageDayList")
    Flowable<CommonHttpResponse<CommonListItem<BabyGrowthItemBean>>> getBabyGrowthList(@Body ApiGestationGuideVoiceList guideVoiceList);

    //胎教指导分类
    @POST("index.php/V3/Guide/audioGuideNav")
    Flowable<CommonHttpResponse<CommonListItem<GestationGuideVoiceCateBean>>> getGuideVoiceCate();

    //胎教指导列表
    @POST("index.php/V3/Guide/audioGuide")
    Flowable<CommonHttpResponse<GestationGuideVoiceListBean>> getGuideVoiceList(@Body ApiGestationGuideVoiceList guideVoiceList);

    //怀孕日历
    @POST("index.php/V3/Guide/calendar")
    Flowable<CommonHttpResponse<CommonListItem<CalendarIndexBean>>> getCalendarIndex(@Body ApiCalendarIndex calendarIndex);

    //日历事件列表
    @POST("index.php/V3/Guide/listEvent")
    Flowable<CommonHttpResponse<CommonListItem<CalendarIndexBean>>> getCalendarEventList(@Body ApiCalendarEventList calendarEventList);

    //胎教绘本分类列表
    @POST("index.php/V3/Audio/getAudioPictureBookCate")
    Flowable<CommonHttpResponse<PictureBookIndexBean>> getPictureBookIndex(@Body ApiPictureBookIndex pictureBookIndex);

    //胎教绘本列表
    @POST("index.php/V3/Audio/getAudioList")
    Flowable<CommonHttpResponse<CommonListItem<PictureBookItemBean>>> getPictureBookList(@Body ApiPictureBookIndex pictureBookIndex);

    //绘本播放详情
    @POST("index.php/V3/Audio/AudioInfoById")
    Flowable<CommonHttpResponse<PictureBookItemBean>> getPictureBookInfoById(@Body ApiVideoDetail videoDetail);

    //绘本播放或收藏
    @POST("index.php/V3/Audio/AudioPlayOrCollect")
    Flowable<BaseResponse> controlPictureBook(@Body ApiPictureBookControl pictureBookControl);

    //绘本收藏或播放列表
    @POST("index.php/V3/Audio/AudioPlayOrCollectList")
    Flowable<CommonHttpResponse<List<PictureBookItemBean>>> getPictureBookPlayList(@Body ApiPictureBookControl pictureBookControl);

    //清空绘本播放列表
    @POST("index.php/V3/Audio/AudioPlayDeleteAll")
    Flowable<BaseResponse> clearPictureBookPlayList();

    //随机故事列表
    @POST("index.php/V4/Video/listAudioRestStoryRand")
    Flowable<CommonHttpResponse<HomeStoryListBean<VideoItemBean>>> getRandomStoryList();

    //获取OSS Token
    @POST("index.php/V3/Auth/getOssStsTokenByPic")
    Flowable<CommonHttpResponse<OssTokenBean>> getOssToken();

    //获取OSS 视频 Token
    @POST("index.php/V3/Auth/getStsAccessToken")
    Flowable<CommonHttpResponse<OssTokenBean>> getVideoOssToken(@Body ApiNoteVideoToken videoToken);

    //首页消息列表
    @POST("index.php/V4/Notice/list")
    Flowable<CommonHttpResponse<CommonListItem<HomeNurtureTabloidItemBean>>> getNoticeIndex(@Body ApiCommonPage commonPage);

    //首页消息是否存在小点
    @POST("index.php/V4/Notice/unreadNum")
    Flowable<CommonHttpResponse<HomeNurtureTabloidPointBean>> getHomeIndexPoint();

    //设置全部消息为已读
    @POST("index.php/V4/Notice/setRead")
    Flowable<BaseResponse> setNoticeRead();

    //添加工具到首页
    @POST("index.php/V4/tools/add")
    Flowable<BaseResponse> addToolHomepage(@Body ApiToolAdd toolAdd);

    //首页工具列表
    @POST("index.php/V4/tools/index")
    Flowable<CommonHttpResponse<List<ToolItemBean>>> getHomeToolInfo(@Body ApiStateIndex stateIndex);

    //工具页面接口
    @POST("index.php/V4/tools/info")
    Flowable<CommonHttpResponse<ToolIndexBean>> getToolIndex();

    //知识宝典首页
    @POST("index.php/V3/knowledge/getCategory")
    Flowable<CommonHttpResponse<CommonListItem<ToolKnowledgeIndexItemBean>>> getKnowledgeIndex();

    //根据分类获取Article
    @POST("index.php/V3/knowledge/getList")
    Flowable<CommonHttpResponse<CommonListItem<ToolKnowledgeItemBean>>> getKnowledgeCateIndex(@Body ApiToolKnowledgeList toolKnowledgeList);

    //加载发现首页数据
    @POST("index.php/V3/HfxArticle/getIndexDatas")
    Flowable<CommonHttpResponse<DiscoveryIndexBean>> getDiscoveryIndex(@Body ApiCommonPage commonPage);

    //添加评论
    @POST("index.php/V3/Comment/commentByType")
    Flowable<CommonHttpResponse<EmptyBean>> addComment(@Body ApiComment apiComment);

    //删除评论
    @POST("index.php/V3/Comment/deleteById")
    Flowable<CommonHttpResponse<EmptyBean>> deleteComment(@Body ApiComment comment);

    //删除笔记
    @POST("index.php/V3/Notes/deleteById")
    Flowable<CommonHttpResponse<EmptyBean>> deleteNotesById(@Body ApiComment comment);

    //根据类型加载评论列表
    @POST("index.php/V3/Comment/getListByShowType")
    Flowable<CommonHttpResponse<NoteCommentListBean>> getCommentList(@Body ApiCommentList commentList);

    //发表笔记
    @POST("index.php/V3/Notes/posts")
    Flowable<CommonHttpResponse<NotePublishSuccessBean>> writeNote(@Body ApiWriteNote writeNote);

    //加载笔记广场列表
    @POST("index.php/V3/Notes/square")
    Flowable<CommonHttpResponse<NoteSquareIndexBean>> getNoteSquare(@Body ApiNoteList noteList);

    //加载话题笔记列表
    @POST("index.php/V3/Notes/getNotesList")
    Flowable<CommonHttpResponse<NoteSquareIndexBean>> getTopicNoteList(@Body ApiNoteList noteList);

    //加载笔记广场关注列表
    @POST("index.php/V3/Notes/getFollowNoteList")
    Flowable<CommonHttpResponse<NoteSquareIndexBean>> getFollowNoteList(@Body ApiCommonPage commonPage);

    //加载笔记详情
    @POST("index.php/V3/Notes/getNotesInfoById")
    Flowable<CommonHttpResponse<NoteDetailBean>> getNotesInfoById(@Body ApiNoteDetail noteDetail);

    //加载指定用户笔记列表
    @POST("index.php/V3/Notes/getNotesListByUid")
    Flowable<CommonHttpResponse<UserCenterIndexBean>> getNotesByUserId(@Body ApiUserList userList);

    //加载笔记评论详情
    @POST("index.php/V3/Notes/getNotesCommentInfoById")
    Flowable<CommonHttpResponse<NoteCommentDetailBean>> getNoteCommentDetail(@Body ApiNoteDetail noteDetail);

    //点赞
    @POST("index.php/V3/Support/addSupport")
    Flowable<CommonHttpResponse<EmptyBean>> addSupport(@Body ApiAddSupport addSupport);

    //加载排行榜数据
    @POST("index.php/V3/Notes/getRanks")
    Flowable<CommonHttpResponse<NoteRankingIndexBean>> getRankingList();

    //加载点赞用户列表
    @POST("index.php/V3/Support/getSupportList")
    Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getSupportUserList(@Body ApiNoteDetail noteDetail);

    //加载笔记点赞列表
    @POST("index.php/V3/Notes/getNotesSupportList")
    Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getNotesUserList(@Body ApiNoteDetail noteDetail);

    //关注用户
    @POST("index.php/V3/Friend/follow")
    Flowable<CommonHttpResponse<EmptyBean>> addFollow(@Body ApiAddFollow addFollow);

    //取消关注用户
    @POST("index.php/V3/Friend/unFollow")
    Flowable<CommonHttpResponse<EmptyBean>> unFollow(@Body ApiAddFollow addFollow);

    //搜索用户
    @POST("index.php/V3/User/search")
    Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserByNickname(@Body ApiUserSearch userSearch);

    //用户昵称获取用户信息
    @POST("index.php/V3/User/getUserInfoByNickName")
    Flowable<CommonHttpResponse<NoteUserInfoBean>> getUserInfoByNickname(@Body ApiUserSearch userSearch);

    //推荐用户列表
    @POST("index.php/V3/User/recommend")
    Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserRecommendList(@Body ApiCommonPage commonPage);

    //用户粉丝
    @POST("index.php/V3/Friend/fansList")
    Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserFansList(@Body ApiUserList userList);

    //用户关注
    @POST("index.php/V3/Friend/followList")
    Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserFollowList(@Body ApiCommonPage commonPage);

    //用户信息
    @POST("index.php/V3/Userauth/getUserInfo")
    Flowable<CommonHttpResponse<UserInfoModel>> getUserInfo(@Body ApiUserInfo userInfo);

    //添加新生宝宝信息
    @POST("index.php/V3/Userauth/setBabyBirthDay")
    Flowable<BaseResponse> updatePregnancyInfo(@Body ApiStateInfo stateInfo);

    //备孕信息修改
    @POST("index.php/V3/Userauth/setPregnantInfo")
    Flowable<BaseResponse> updatePeriodInfo(@Body ApiStateInfo stateInfo);

    //更新用户信息
    @POST("index.php/V3/Userauth/updateUserInfo")
    Flowable<BaseResponse> updateUserInfo(@Body ApiUserInfo userInfo);

    //加载搜索首页
    @POST("index.php/V3/Search/getSearchPageDatas")
    Flowable<CommonHttpResponse<SearchIndexHotBean>> getSearchHot(@Body ApiSearchHot searchHot);

    //删除搜索历史
    @POST("index.php/V3/Search/deleteHistorySearch")
    Flowable<CommonHttpResponse<SearchIndexHotBean>> deleteHistory(@Body ApiSearchHot searchHot);

    //重新查询搜索
    @POST("index.php/V3/Search/newQuery")
    Flowable<CommonHttpResponse<SearchIndexBean>> getSearchIndex(@Body ApiNewQuery newQuery);

    //专家视频详情
    @POST("index.php/V4/Video/getExpertVideoInfoById")
    Flowable<CommonHttpResponse<VideoDetailBean>> getExpertVideoInfoById(@Body ApiVideoDetail videoDetail);

    //按路径加载视频列表
    @POST("index.php/V3/Video/{path}")
    Flowable<CommonHttpResponse<VideoIndexBean>> getVideoList(@Path("path") String path, @Body ApiVideoTypeList videoTypeList);

    //首页热门列表
    @POST("index.php/V4/Index/hotList")
    Flowable<CommonHttpResponse<BreedingIndexBean<BreedingIndexItemBean>>> getBreedingIndex(@Body ApiCommonPage commonPage);

    //加载板块目录
    @POST("index.php/V4/Video/listVideoBlank")
    Flowable<CommonHttpResponse<VideoColumnIndexBean>> getVideoColumnList(@Body ApiCommonPage apiCommonPage);

    //加载板块下的专区内容
    @POST("index.php/V4/Video/listVideoByAlbum")
    Flowable<CommonHttpResponse<CommonListItem<VideoItemBean>>> getVideoAlbumList(@Body ApiVideoAlbumList apiVideoAlbumList);

    //故事专辑特殊加载
    @POST("index.php/V4/Video/listVideoByTag")
    Flowable<CommonHttpResponse<CommonListItem<VideoItemBean>>> getStoryAlbumList(@Body ApiVideoAlbumList videoAlbumList);

    //获取笔记话题列表
    @POST("index.php/V3/Notes/searchTopics")
    Flowable<CommonHttpResponse<CommonListItem<NoteTopicItemBean>>> getTopicList(@Body ApiNoteTopic apiNoteTopic);

    //获取热门笔记话题列表
    @POST("index.php/V3/Notes/getTopics")
    Flowable<CommonHttpResponse<NoteTopicListBean>> getHotTopicList();

    //获取笔记活动列表
    @POST("index.php/V3/Notes/getActivityList")
    Flowable<CommonHttpResponse<CommonListItem<NoteActivityItemBean>>> getNoteActivityList(@Body ApiCommonPage commonPage);

    //获取城市列表
    @POST("index.php/V4/Weather/listCity")
    Flowable<CommonHttpResponse<CommonListItem<CityIndexItemBean>>> getCity();

    //获取天气
    @POST("index.php/V4/Weather/getWeather")
    Flowable<CommonHttpResponse<WeatherIndexBean>> getWeather(@Body ApiWeatherIndex apiWeatherIndex);

}
