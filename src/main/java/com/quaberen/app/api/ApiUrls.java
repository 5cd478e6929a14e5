/*
 * Server endpoint addresses held as compile-time string constants with no state or logic. Most are
 * built by appending a controller/action path to BASE_API_URL, which itself ends in index.php/
 * followed by API_URL_VERSION. The image, forum page and notify addresses stand alone, and none of
 * them depend on the version.
 */
package com.quaberen.app.api;

public class ApiUrls {

    /**
     * Each derived constant is a constant expression, so javac inlines the full strings into
     * calling classes. After changing this version, those callers must be recompiled too, or they
     * keep the old paths.
     */
    public static final String API_URL_VERSION = "v2.1.0";
    public static final String BASE_IMAGE_URL = "http://file.momcare.example/";
    /**
     * For example, USER_LOGIN becomes this base plus user/login, ending in
     * index.php/v2.1.0/user/login.
     */
    public static final String BASE_API_URL = "https://api.momcare.example/index.php/"+API_URL_VERSION+"/";
    public static final String BASE_BBS_FORUM_URL = "http://bbs.momcare.example/forum.php";

    /**
     * This one is not built on BASE_API_URL, so it ignores API_URL_VERSION. Like the image and
     * forum addresses it uses plain http.
     */
    public static final String NOTIFY_URL = "http://www.momcare.example/phpsso_server/api/checkuserforapp.php";
    public static final String VALIDATE_URL = BASE_API_URL + "user/checkJiValidate";
    public static final String CAPTCHA_URL = BASE_API_URL + "user/jiValidate";
    /**
     * Constants from here to USER_MESSAGE use the user/ path, except USER_POST, which uses forum/,
     * and USER_MESSAGE, which uses sysmessage/, despite their names.
     */
    public static final String USER_REGISTER = BASE_API_URL + "user/validateRegister";
    public static final String USER_LOGIN = BASE_API_URL + "user/login";
    public static final String USER_LOGOUT = BASE_API_URL + "user/logout";
    public static final String USER_INFO = BASE_API_URL + "user/getUserInfo";
    public static final String UPDATE_USER = BASE_API_URL + "user/updateUserInfo";
    public static final String USER_BABY_UPDATE = BASE_API_URL + "user/updateBabyInfo";
    public static final String USER_FINDUSER = BASE_API_URL +"user/findUser";
    public static final String USER_AVATAR_UPLOAD = BASE_API_URL + "user/uploadAvatar";
    public static final String USER_POST = BASE_API_URL + "forum/myPost";
    public static final String USER_RESET_PASSWORD = BASE_API_URL + "user/resetPwd";
    public static final String USER_MESSAGE = BASE_API_URL + "sysmessage/myMessage";
    public static final String GALLERY = BASE_API_URL + "picture/getPicInfo";
    /**
     * The names cross over here: the unsuffixed constant calls the gettwocat action and the ROOT
     * constant calls getonecat.
     */
    public static final String FORUM_CATE = BASE_API_URL + "bbs/gettwocat";
    public static final String FORUM_CATE_ROOT = BASE_API_URL + "bbs/getonecat";
    public static final String FORUM_LIST = BASE_API_URL + "bbs/bbsList";
    public static final String FORUM_INFO = BASE_API_URL + "bbs/bbsInfo";
    /**
     * This one lives under user/, not an info/ or news/ path, even though it sits among the info
     * constants.
     */
    public static final String INFO_COMMENT = BASE_API_URL + "user/inDiscuss";
    public static final String EAT_INDEX = BASE_API_URL + "food/getEatFoodCat";
    public static final String BBS_INDEX = BASE_API_URL + "bbs/bbsIndex";
    public static final String HOT_BBS = BASE_API_URL + "bbs/gethotbbs";
    public static final String HOME_INDEX = BASE_API_URL + "home/indexInfo";
    public static final String INFO_ONE_MENU = BASE_API_URL + "info/getOneMenu";
    public static final String INFO_TWO_MENU = BASE_API_URL + "info/getTwoMenu";
    /**
     * The level number in these names does not appear in their paths. The third level calls
     * info/getChildMenu and the fourth calls news/getListNew, so match them to server routes by
     * path.
     */
    public static final String INFO_THREE_MENU = BASE_API_URL + "info/getChildMenu";
    public static final String INFO_FOURTH_MENU = BASE_API_URL + "news/getListNew";
    public static final String INFO_DETAIL = BASE_API_URL + "news/getNewInfo";
    public static final String EAT_SEARCH = BASE_API_URL + "food/postEatSearch";
    public static final String EAT_FOOD_LIST = BASE_API_URL + "food/getEatFoodList";
    /**
     * The HfxAd, HfxArticle and HfxSpecial groups use mixed-case controller segments, unlike the
     * lowercase groups above.
     */
    public static final String BANNER_URL = BASE_API_URL + "HfxAd/adList";
    public static final String STORE_CHOOSE_URL = BASE_API_URL + "HfxAd/shopList";
    public static final String SHOP_ARTICLE_LIST_URL = BASE_API_URL + "HfxArticle/articleList";
    //文章详情
    public static final String SHOP_ARTICLE_DETAIL_URL = BASE_API_URL + "HfxAd/adList";
    //心得、指南、提问栏目列表展示
    public static final String SHOP_CATEGORY_URL = BASE_API_URL + "HfxArticle/categoryList";
    //首页Banner
    public static final String HOME_INDEX_SHOW = BASE_API_URL +"home/indexshow";

    public static final String SPECIAL_URL = BASE_API_URL + "HfxSpecial/specialList";
    //最新提问
    public static final String LATEST_QUESTION = BASE_API_URL + "getNewAsk";
    //精彩回答
    public static final String WONDERFUL_ANSWER = BASE_API_URL + "getJincaiAsk";
    //点赞列表和抽取列表
    public static final String EAT_PRAISE = BASE_API_URL + "food/postPraise";
    //入驻机构
    public static final String SHOP_LIST_CHOOSE_RE_URL = BASE_API_URL + "HfxArticle/positionList";
    //热搜
    public static final String HOT_SEARCH = BASE_API_URL +"Search/getHotKeywords";
    //搜索
    public static final String SEARCH_QUERY = BASE_API_URL +"Search/query";

    //意见反馈提交地址
    public static final String FEEDBACK_URL = BASE_API_URL + "Feedback/postInsertFoodback ";
    //意见反馈 上传图片
    public static final String FEEDBACK_UPLOAD_URL = BASE_API_URL + "Feedback/postUploadPic";

    /**
     * From here to the end of the class, paths use food/, apart from QUESTION_DETAIL.
     */
    public static final String EAT_IS_PRAISE = BASE_API_URL +"food/postIsPraise";
    public static final String HOME_INDEX_RECIPES = BASE_API_URL + "food/getHomeMoFoodRecipe";
    public static final String MOTHER_RECIPES_CATE = BASE_API_URL + "food/getMotherFoodCat";
    public static final String MOTHER_RECIPES_LIST = BASE_API_URL + "food/getMotherFoodList";
    public static final String PREGNANCY_RECIPES_CATE = BASE_API_URL + "food/getFoodPregnancyCat";
  public static final String MONTH_RECIPES_CATE = BASE_API_URL + "food/getFoodMonthCat";


    public static final String BABY_FOOD_CATE = BASE_API_URL +  "food/getBabyFoodCat";
    //问题 详情
    public static final String QUESTION_DETAIL = BASE_API_URL + "getInfoAsk";
    public static final String BABY_FOOD_LIST = BASE_API_URL +"food/getBabyFoodList";
}
