/*
 * Collects the server endpoint addresses and the integer result codes the app uses for its network
 * calls. Nearly every address is built by joining paths onto the private host prefix, most of them
 * through ROOT_URL, so that one prefix decides which server all of them reach. The class has no
 * methods. Its only mutable state is a group of non-final user-account fields. The final fields
 * built only from literals and other such fields are compile-time constants, which the Java
 * compiler copies into each class that reads them.
 */
package com.quaberen.app.api;

/**
 * Holds only static fields, which callers read through the class name.
 */
public class ApiConstants {

    /**
     * Private, so callers can't read the host on its own. It ends with a slash, which is why paths
     * joined to it directly, such as VERSION_URL and the h5 page paths, start without one.
     */
    private static final String BASE_URL = "https://app.example/";
    /**
     * Has no trailing slash, so each endpoint built from it adds a leading slash. For example,
     * BANNER_URL becomes the host, then index.php/V3, then /HfxAd/adList. This and the host are
     * constant expressions, so changing either one means recompiling every class that reads a
     * derived final constant, because those values were copied in at compile time.
     */
    public static final String ROOT_URL = BASE_URL + "index.php/V3";
    // 成功
    public static final int SUCCESS = 0;
    // 登录失效
    public static final int RESPONSE_LOGIN_EXPIRED = -1006;
    // 未登录
    public static final int RESPONSE_NOT_LOGIN = -2000;

    // 版本更新
    public static final String VERSION_URL = "index.php/V3/";
    /**
     * VERSION_URL carries its own trailing slash. So host + VERSION_URL + Init/getInitConfig gives
     * the same index.php/V3/Init/getInitConfig path that ROOT_URL + /Init/getInitConfig would.
     * DISCOVERY_PREFERENCE_DETAIL is joined the same way.
     */
    public static final String GET_APP_VERSION = BASE_URL + VERSION_URL + "Init/getInitConfig";

    /**
     * banner
     */
    public static final String BANNER_URL = ROOT_URL + "/HfxAd/adList";
    /**
     * 内容
     */
    public static final String SHOP_ARTICLE_LIST_URL = ROOT_URL + "/HfxArticle/articleList";
    /**
     * 分类列表
     */
    public static final String SHOP_CATEGORY_URL = ROOT_URL + "/HfxArticle/categoryList";
    /**
     * 专题列表
     */
    public static final String SPECIAL_URL = ROOT_URL + "/HfxSpecial/specialList";
    //查看商城内容列表所在的专区或专题
    public static final String SHOP_LIST_CHOOSE_RE_URL = ROOT_URL + "/HfxArticle/positionList";
    /**
     * 商城logo
     */
    public static final String STORE_CHOOSE_URL = ROOT_URL + "/HfxAd/shopList";
    /**
     * 发现
     */
    public static final String DISCOVERY_INDEX_URL = ROOT_URL + "/HfxArticle/getIndexDatas";
    /**
     * 购物发现的详情
     */
    public static final String DISCOVERY_PREFERENCE_DETAIL = BASE_URL + VERSION_URL + "HfxArticle/getCommentListById";

    /**
     * 验证登录
     */
    public static String CHECK_USER_MOBILE_BIND = ROOT_URL + "/User/checkUserToast";// 验证登录
    /**
     * This group through MOBILE_CHECK_CODE_CHANGE is declared without final, as are
     * CHECK_USER_MOBILE_BIND above and USER_INFO below. Any code can reassign these at runtime,
     * and every later reader sees the new value. Because they aren't constants, callers read them
     * from this class at runtime rather than holding compiled-in copies.
     */
    public static String LOGIN = ROOT_URL + "/User/login";// 登录
    public static String OAUTH_LOGIN = ROOT_URL + "/User/oauthLogin";// 第三方登录
    public static String LOGOUT = ROOT_URL + "/User/logout";// 登出
    public static String SMS_KEY = ROOT_URL + "/User/getMobileKey";// 获取短信KEY
    public static String SMS_CODE = ROOT_URL + "/User/sendCode";// 获取短信CODE
    public static String SMS_CODE_CHECK = ROOT_URL + "/User/checkCode";// 短信校验
    /**
     * Registration has two separate paths under User, register and newPhoneCodePassword.
     */
    public static String REGISTER = ROOT_URL + "/User/register";// 密码注册
    public static String CODE_REGISTER = ROOT_URL + "/User/newPhoneCodePassword";// 动态密码
    /**
     * These password-recovery paths are under the User controller, while RESET_PASSWORD and
     * CHECK_PASSWORD below are under Userauth. FIND_PASSWORD and RESET_PASSWORD share the method
     * name resetPwd but differ in the controller segment, so they are distinct addresses.
     */
    public static String SMS_KEY_FIND_PASSWORD = ROOT_URL + "/User/getResetKey";
    public static String SMS_CODE_FIND_PASSWORD = ROOT_URL + "/User/sentCodeReset";
    public static String FIND_PASSWORD = ROOT_URL + "/User/resetPwd";
    public static String RESET_PASSWORD = ROOT_URL + "/Userauth/resetPwd";
    public static String CHECK_PASSWORD = ROOT_URL + "/Userauth/checkOldPwd";
    /**
     * Userauth has its own getMobileKey, a different address from SMS_KEY under User even though
     * the method segment is the same.
     */
    public static String SMS_KEY_VERIFICATION = ROOT_URL + "/Userauth/getMobileKey";
    public static String MOBILE_GET_CODE_INIT = ROOT_URL + "/Userauth/newMobileGetCode";
    public static String MOBILE_CHECK_CODE_INIT = ROOT_URL + "/Userauth/checkCode";
    public static String MOBILE_BIND_INIT = ROOT_URL + "/Userauth/setPwd";
    public static String MOBILE_GET_CODE_CHANGE = ROOT_URL + "/Userauth/OldMobileGetCode";
    public static String MOBILE_CHECK_CODE_CHANGE = ROOT_URL + "/Userauth/updateNewMobile";

    /**
     * feedback
     */
    public static final String FEEDBACK = ROOT_URL + "/FeedBack/postFeedback";// 意见反馈

    /**
     * The feedback image upload is a separate endpoint from FEEDBACK, under the same FeedBack
     * controller.
     */
    public static final String FEEDBACK_UPLOAD_URL = ROOT_URL + "/FeedBack/postUploadPic";// 意见反馈上传图片
    /**
     * 问卷
     */
    public static final String PRIZE_DRAW_URL = BASE_URL + "h5/v3/lottery/demo.html?token=";// 调查问卷的抽奖页面

    /**
     * user
     */
    public static String USER_INFO = ROOT_URL + "/Userauth/getUserInfo";
    /**
     * The user and baby avatar uploads are separate Userauth endpoints. USER_BABY_UPDATE further
     * down is a different address, built from the host plus a User path.
     */
    public static final String USER_AVATAR_UPLOAD = ROOT_URL + "/Userauth/uploadUserAvatar";// 用户头像上传
    public static final String UPDATE_USER_INFO = ROOT_URL + "/Userauth/updateUserInfo";// 更新用户数据 性别 城市 职业
    public static final String BABY_AVATAR_UPLOAD = ROOT_URL + "/Userauth/uploadBabyAvatar";// 宝宝头像上传
    public static final String SET_PREGNANT_INFO = ROOT_URL + "/Userauth/setPregnantInfo";// 发现-》月子 or 有了菠萝宝宝
    public static final String UPDATE_BABY_BIRTHDAY = ROOT_URL + "/Userauth/setBabyBirthDay";// 修改宝宝生日
    /**
     * This notification list and MESSAGE_LIST further down both sit under the Msg controller but
     * reach different methods, getUserNotifyList and getMsgList.
     */
    public static final String NEW_MESSAGE_LIST = ROOT_URL + "/Msg/getUserNotifyList";
    public static final String DAILY_READING_LIST = ROOT_URL + "/Index/getMoreReading";
    public static final String STATE_INFO_INDEX = ROOT_URL + "/Index/getByState";
    public static final String GET_DIETARY_GUIDELINES_CATE = ROOT_URL + "/FoodGuide/getCrowdList";
    public static final String GET_DIETARY_GUIDELINES_INDEX = ROOT_URL + "/FoodGuide/getGuideListAndGuideIngredients";
    public static final String GET_INGREDIENTS_DETAIL = ROOT_URL + "/FoodGuide/getDetail";
    public static final String INTEGRAL_SUMMARY = ROOT_URL + "/Integral/summary";
    public static final String INTEGRAL_LIST = ROOT_URL + "/Integral/lists";
    /**
     * This and USER_TRIGGER_EVENT are both Userauth methods, changeEmpirical and changeIntegral.
     * The integral summary and list above use a separate Integral controller.
     */
    public static final String USER_CHANGE_EMPIRICAL = ROOT_URL + "/Userauth/changeEmpirical";//选择发现 进行经验变更
    public static final String USER_TRIGGER_EVENT = ROOT_URL + "/Userauth/changeIntegral";//事件触发
    public static final String USER_RECOMMEND = ROOT_URL + "/User/recommend";
    public static final String USER_SEARCH = ROOT_URL + "/User/search";
    // 用户个人笔记
    public static final String USER_NOTE_INDEX = ROOT_URL + "/Notes/getNotesListByUid";
    /**
     * All thirteen Wish endpoints from here to WISH_WATER_LIST repeat the ROOT_URL + /Wish/
     * prefix, so moving that controller means editing each line.
     */
    public static final String WISH_POST = ROOT_URL + "/Wish/post";// 提交愿望
    public static final String WISH_CONFIRMEXCHANGE = ROOT_URL + "/Wish/confirmExchange";// 确定提交收货地址
    public static final String WISH_GETPRIZELIST = ROOT_URL + "/Wish/getPrizeList";// 获取奖品池列表
    public static final String WISH_EXCHANGEPRIZE = ROOT_URL + "/Wish/exchangePrize";// 兑换奖品
    public static final String WISH_RANK = ROOT_URL + "/Wish/rank";// 排行榜
    public static final String WISH_GETINVITEDATA = ROOT_URL + "/Wish/getInviteData";// 邀请页面数据
    public static final String WISH_GETINVITELIST = ROOT_URL + "/Wish/getInviteList";// 邀请列表
    public static final String WISH_COLLECTWATER = ROOT_URL + "/Wish/collectWater";// 领取水滴
    public static final String WISH_HOME = ROOT_URL + "/Wish/home";// 愿望首页
    public static final String WISH_MYWISH = ROOT_URL + "/Wish/myWish";// 我的愿望
    public static final String WISH_GETLIST = ROOT_URL + "/Wish/getList";// 全部愿望
    public static final String WISH_DYNAMIC = ROOT_URL + "/Wish/feeds";//愿望动态
    public static final String WISH_WATER_LIST = ROOT_URL + "/Wish/waterDetailList";//->收水记录
    //经验目标列表
    public static final String GROWING_USER_RECORD_LIST = ROOT_URL + "/Growing/getUserRecordList";
    //经验目标标准列表
    public static final String GROWING_STANDARD_LIST = ROOT_URL + "/Growing/getStandardList";
    //经验目标历史记录
    public static final String GROWING_HISTORY = ROOT_URL + "/Growing/getHistory";
    //经验目标-》新增
    public static final String GROWING_ADD = ROOT_URL + "/Growing/post";
    //经验目标-》每日参考标准
    public static final String GROWING_DAILY_STANDARD = ROOT_URL + "/Growing/getStandard";
    //经验目标-》身高体重三围分析
    public static final String GROWING_ANALYSIS_DETAIL = ROOT_URL + "/Growing/getAnalysis";
    //经验目标-》删除记录
    public static final String GROWING_DELETE = ROOT_URL + "/Growing/delete";
    /**
     * Written with the modifiers in the order final static, which Java treats exactly like static
     * final.
     */
    public final static String MESSAGE_LIST = ROOT_URL + "/Msg/getMsgList";//系统
    //预产期记录
    public final static String MILESTONE_INDEX = ROOT_URL + "/Milestone/index";
    //预产期记录详情
    public final static String MILESTONE_DETAIL = ROOT_URL + "/Milestone/lists";
    /**
     * Video
     */
    public static final String VIDEO_CHANNEL_INDEX_LIST = ROOT_URL + "/Video/channelType";//获取频道分类;
    //视频首页
    public static final String VIDEO_INDEX_LIST = ROOT_URL + "/Video/channelHome";//获取频道首页;
    /**
     * Listing by type here and listing by tag in VIDEO_TAG_VIDEO_LIST are separate Video methods.
     */
    public static final String VIDEO_TYPE_LIST = ROOT_URL + "/Video/listVideoByType";
    //视频频道分类
    public static final String VIDEO_CATEGORY = ROOT_URL + "/Video/getCategoryList";
    //视频分类 列表
    public static final String VIDEO_POINT = ROOT_URL + "/Video/getVideoListByCateId";
    //热门榜单
    public static final String VIDEO_HOT_RANKINGS = ROOT_URL + "/Video/getHotVideo";

    public static final String VIDEO_TAG_VIDEO_LIST = ROOT_URL + "/Video/listVideoByTagId";
    public static final String VIDEO_TAG_INDEX = ROOT_URL + "/Video/listTags";
    /**
     * note
     */
    public static final String NOTE_DETAIL = ROOT_URL + "/Notes/getNotesInfoById";
    public static final String NOTE_COMMENT_DETAIL = ROOT_URL + "/Notes/getNotesCommentInfoById";
    // 发布笔记
    public static final String SEND_NOTE = ROOT_URL + "/Notes/posts";

    // 删除笔记
    public static final String DELETE_NOTE = ROOT_URL + "/Notes/deleteById";

    // 关注笔记
    public static final String NOTES_GETFOLLOWNOTELIST = ROOT_URL + "/Notes/getFollowNoteList";
    /**
     * Grouped with the note endpoints, but this path is under the Auth controller rather than
     * Notes.
     */
    public static final String NOTE_UPDATE_TOKEN = ROOT_URL + "/Auth/getOssStsTokenByPic";
    /**
     * Holds the same path as HOME_NOTE_LIST, Notes/getNotesList, so the two constants are equal
     * strings and reach the same endpoint.
     */
    public static final String UPDATE_NOTE_PHOTO = ROOT_URL + "/Notes/getNotesList";

    /**
     * 全家备 搜索
     */
    public static final String SEARCH_DELETEHISTORYSEARCH = ROOT_URL + "/Search/deleteHistorySearch";
    public static final String SEARCH_GETSEARCHPAGEDATAS = ROOT_URL + "/Search/getSearchPageDatas";
    public static final String SEARCH_NEWQUERY = ROOT_URL + "/Search/newQuery";
    /**
     * Guide
     */
    public static final String GUIDE_GETBORNNAVLIST = ROOT_URL + "/Guide/getBornNavList";
    /**
     * Sits under the Guide heading, but its path is in the Notes controller.
     */
    public static final String NOTES_CATEGORYTAGS = ROOT_URL + "/Notes/categoryTags";
    // series
    public static final String HFXARTICLE_GETFOREIGNBUYARTICLELIST = ROOT_URL + "/HfxArticle/getForeignBuyArticleList";

    // home
    public static final String HOME_INDEX = ROOT_URL + "/Guide/getHotNews";
    public static final String HOME_NOTE_LIST = ROOT_URL + "/Notes/getNotesList";
    /**
     * validateAdsCurl is under a Home controller, separate from the Guide controller that
     * HOME_INDEX uses.
     */
    public static final String HOME_VALIDATEADSCURL = ROOT_URL + "/Home/validateAdsCurl";

    // PA
    public static final String PARENTASK_GETASKLIST = ROOT_URL + "/Parentask/getAskList";
    public static final String PARENTASK_GETASKDATASBYCATE = ROOT_URL + "/Parentask/getAskDatasByCate";

    /**
     * The recipe endpoints share /Recipe/. They cover category navigation, listing by id, keyword
     * search, hot keywords and detail.
     */
    public static final String GET_RECIPE_CATE = ROOT_URL + "/Recipe/getNavList";
    public static final String GET_RECIPE_LIST = ROOT_URL + "/Recipe/getRecipeListById";
    public static final String SEARCH_QUERY_RECIPE = ROOT_URL + "/Recipe/getRecipeListByKey";
    public static final String HOT_KEYWORDS_RECIPE = ROOT_URL + "/Recipe/getHotKeyList";
    public static final String GET_RECIPE_DETAIL = ROOT_URL + "/Recipe/getRecipeDetailById";
    // knowledge wiki复用
    public static final String KNOWLEDGE_GETCATEGORY = ROOT_URL + "/knowledge/getCategory";
    /**
     * These two paths start with lowercase knowledge, while the group from KNOWLEDGE_HOME_CATEGORY
     * on starts with Knowledge. The two spellings produce different strings, so keep each group's
     * casing when editing.
     */
    public static final String KNOWLEDGE_GETLIST = ROOT_URL + "/knowledge/getList";
    public static final String KNOWLEDGE_GETDETAIL = ROOT_URL + "/knowledge/getDetail";
    // knowledge
    public static final String KNOWLEDGE_HOME_CATEGORY = ROOT_URL + "/Knowledge/knowledgeIndexCat";
    /**
     * The Knowledge, Encyclopedia, Freaky and Sex groups each follow the same four-method shape:
     * IndexCat, ChildCat, List, then Info, each prefixed with the controller's lowercase name.
     */
    public static final String KNOWLEDGE_HOME_CHILD_CATEGORY = ROOT_URL + "/Knowledge/knowledgeChildCat";
    public static final String KNOWLEDGE_ARTICLE_LIST = ROOT_URL + "/Knowledge/knowledgeList";
    public static final String KNOWLEDGE_ARTICLE_LIST_DETAIL = ROOT_URL + "/Knowledge/knowledgeInfo";
    // module(photoset)
    public static final String ATLAS_PICTURE_CLASSIFICATION = ROOT_URL + "/Picture/getPicCatList";
    public static final String ATLAS_PICTURE_DETAIL = ROOT_URL + "/Picture/postPicInfo";
    public static final String ATLAS_PICTURE_LIST = ROOT_URL + "/Picture/postPicList";
    /**
     * Adding support to a picture goes through a separate Support controller, not Picture.
     */
    public static final String ATLAS_DETAIL_ADDSUPPORT = ROOT_URL + "/Support/addSupport";
    // food
    public static final String BABY_food_LIST = ROOT_URL + "/Guidelist/BabyFood";
    // encyclopedia
    public static final String ENCYCLOPEDIA_HOME_CATEGORY = ROOT_URL + "/Encyclopedia/encyclopediaIndexCat";
    public static final String ENCYCLOPEDIA_HOME_CHILD_CATEGORY = ROOT_URL + "/Encyclopedia/encyclopediaChildCat";
    public static final String ENCYCLOPEDIA_ARTICLE_LIST = ROOT_URL + "/Encyclopedia/encyclopediaList";
    public static final String ENCYCLOPEDIA_ARTICLE_LIST_DETAIL = ROOT_URL + "/Encyclopedia/encyclopediaInfo";
    // cartoon
    public static final String CARTOON_LIST = ROOT_URL + "/Manga/getCartoonList";
    public static final String CARTOON_DETAIL = ROOT_URL + "/Manga/getCartoonDetail";
    // comment
    public static final String COMMENT_BY_TYPE = ROOT_URL + "/Comment/commentByType";
    /**
     * Listing comments by type, posting a comment and deleting one by id all share /Comment/.
     */
    public static final String INFORMATION_COMMENT = ROOT_URL + "/Comment/comment";
    public static final String DELETE_COMMENT = ROOT_URL + "/Comment/deleteById";
    // userCenter
    public static final String USER_ADDRESS_LIST = ROOT_URL + "/Consignee/getConsigneeList";
    public static final String PROVINCE_LIST = ROOT_URL + "/Consignee/getProvinceDatas";
    /**
     * Adding, setting a default for and deleting a delivery address all sit under Consignee,
     * alongside the list and province data above.
     */
    public static final String ADD_CONSIGNEE = ROOT_URL + "/Consignee/addConsignee";
    public static final String DEFAULT_CONSIGNEE = ROOT_URL + "/Consignee/setDefaultConsignee";
    public static final String DELETE_CONSIGNEE = ROOT_URL + "/Consignee/deleteConsignee";
    // mother
    public static final String MOTHER_WORKSHOP_LIST = ROOT_URL + "/Beanmother/beanmotherList";
    /**
     * The Beanmother group and the Freaky group below are both under the mother heading but belong
     * to different controllers.
     */
    public static final String MOTHER_WORKSHOP_DETAIL = ROOT_URL + "/Beanmother/beanmotherInfo";
    public static final String MOTHER_WORKSHOP_CATEGORY = ROOT_URL + "/Beanmother/beanmotherCatList";

    public static final String MOTHER_HOME_CATEGORY = ROOT_URL + "/Freaky/freakyIndexCat";
    public static final String MOTHER_HOME_CHILD_CATEGORY = ROOT_URL + "/Freaky/freakyChildCat";
    public static final String MOTHER_ARTICLE_LIST = ROOT_URL + "/Freaky/freakyList";
    public static final String MOTHER_ARTICLE_LIST_DETAIL = ROOT_URL + "/Freaky/freakyInfo";

    // bedtime
    public static final String BED_TIME_PLAY_LIST = ROOT_URL + "/Audio/getBedTimePlayList";//睡前故事列表
    public static final String BED_TIME_CLICK = ROOT_URL + "/Audio/setBedTimeAudioClickById";//睡前故事点击
    /**
     * Ends with an open query parameter, so a caller forms the share address by appending the id
     * straight after the equals sign. This constant does no encoding. It is built from the host
     * plus an h5 page path, not from ROOT_URL.
     */
    public static final String BED_TIME_SHARE = BASE_URL + "h5/v3/music/index.html?mid=";//睡前故事分享

    // baby set
    public static final String USER_BABY_UPDATE = BASE_URL + "index.php/V3/User/postUploadPic";
    /**
     * Lookup by nickname is a User method, while USER_INFO is under Userauth.
     */
    public static final String USER_INFO_BY_NICKNAME = ROOT_URL + "/User/getUserInfoByNickName";//昵称获取用户信息
    // 发现 -》关注 &取消关注 &粉丝
    public static final String FRIEND_FOLLOW = ROOT_URL + "/Friend/follow";//关注
    /**
     * Follow and unfollow are separate paths, and so are the follow list and the fans list.
     */
    public static final String FRIEND_UN_FOLLOW = ROOT_URL + "/Friend/unFollow";//取消关注
    public static final String FRIEND_FOLLOW_LIST = ROOT_URL + "/Friend/followList";//关注列表
    public static final String FRIEND_FOLLOW_FANSLIST = ROOT_URL + "/Friend/fansList";//粉丝列表
    // foodtask
    public static final String FOODTASK_SETRECIPETASK = ROOT_URL + "/FoodTask/setRecipeTask";
    /**
     * Both task setters are under FoodTask, the same controller as the week-report endpoints
     * MEAL_HISTORY_LIST and MEAL_HISTORY_DETAIL.
     */
    public static final String FOODTASK_SETTASK = ROOT_URL + "/FoodTask/setTask";


    // tool
    public static final String TOOL_MENSTRUAL_UPDATE = ROOT_URL + "/ToolsCalc/setLastMenstrual";
    /**
     * The menstrual tool endpoints use ToolsCalc, while the vaccination and schedule ones use
     * ToolsVacIns.
     */
    public static final String TOOL_MENSTRUAL_INFO = ROOT_URL + "/ToolsCalc/getLastMenstrualInfo";
    public static final String TOOL_MENSTRUAL_OVULATION = ROOT_URL + "/ToolsCalc/calcDate";
    public static final String TOOL_MENSTRUAL_ADD_MARK = ROOT_URL + "/ToolsCalc/setMark";
    public static final String TOOL_MENSTRUAL_DELETE_MARK = ROOT_URL + "/ToolsCalc/deleteMark";
    /**
     * The method names show vaccination detail fetched by month and schedule detail fetched by
     * week. Both state setters are in ToolsVacIns.
     */
    public static final String TOOL_VACCINATION_DETAIL = ROOT_URL + "/ToolsVacIns/getDetailByMonth";
    public static final String TOOL_VACCINATION_STATE = ROOT_URL + "/ToolsVacIns/setVacState";
    public static final String TOOL_SCHEDULE_DETAIL = ROOT_URL + "/ToolsVacIns/getDetailByWeek";
    public static final String TOOL_SCHEDULE_LIST = ROOT_URL + "/ToolsVacIns/getTimeList";
    public static final String TOOL_SCHEDULE_STATE = ROOT_URL + "/ToolsVacIns/setInsState";

    //week report
    public static final String MEAL_HISTORY_LIST = ROOT_URL + "/FoodTask/getWeekReportList";
    public static final String MEAL_HISTORY_DETAIL = ROOT_URL + "/FoodTask/getWeekReportInfo";
    /**
     * Sits under the week-report heading but uses its own Sex controller.
     */
    public static final String SEX_HOME_CATEGORY = ROOT_URL + "/Sex/sexIndexCat";
    public static final String SEX_HOME_CHILD_CATEGORY = ROOT_URL + "/Sex/sexChildCat";
    public static final String SEX_ARTICLE_LIST = ROOT_URL + "/Sex/sexList";
    public static final String SEX_ARTICLE_LIST_DETAIL = ROOT_URL + "/Sex/sexInfo";

    // baike
    public static final String BAIKE_GETINFO = ROOT_URL + "/Baike/getInfo";
    /**
     * This is the last group built on ROOT_URL. The DMP event address that follows doesn't use
     * BASE_URL; it has its own host and plain http.
     */
    public static final String BAIKE_GETCATEGORYLIST = ROOT_URL + "/Baike/getCategoryList";
    public static final String BAIKE_GETCATEGORYMAIN = ROOT_URL + "/Baike/getCategoryMain";
    //log dmp
    public static final String DMP_EVENT = "http://dmp.example/app_dmp/event.do";
}
