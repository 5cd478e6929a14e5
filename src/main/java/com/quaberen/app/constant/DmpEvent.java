/*
 * Declares the DMP tracking event keys as public static final String constants, with no methods
 * and no state beyond those values. Callers pass one of these strings as the event name, so the
 * literal on the right is what gets recorded, while the constant name exists only on the Java
 * side. Because each is a compile-time constant, Java copies the literal into every class that
 * reads it, so editing a value here takes effect only in classes that are recompiled. Most values
 * are complete keys, but a few end in "_" (TO_MOTHER_COURSE_CATE, TO_CLASSROOM_CATE, TO_CARD_CAT,
 * ENTER_OPERATIONAL_ACTIVITIES and others), and the caller appends a category or activity name to
 * form the final key. Banner comments split the keys into feature groups, and many keys in a group
 * share a leading token such as "home_", "to_classroom_" or "wish_click_".
 */
package com.quaberen.app.constant;

/**
 * DMP埋点
 */

public class DmpEvent {

    // 启动时
    public static final String APP_START = "app_start";

    // 开屏广告
    public static final String OPEN_BANNER = "open_banner";

    // 装修-首页-轮播图
    public static final String INDEX_BANNER = "index_banner";

    //首页--搜索
    public static final String HOME_PAGE_SEARCH = "home_page_search";

    //装修-首页-广告位
    public static final String HOME_PAGE_AD_DETAIL = "home_page_ad_detail";

    //装修-首页-点滴
    public static final String HOME_NOTES = "home_notes";

    //装修-首页-20时刻-备孕中
    public static final String HOME_WISH = "home_wish";

    //装修-首页-20时刻-怀孕中
    public static final String HOME_PREGNANT = "home_pregnant";

    //装修-首页-20时刻-养育中
    public static final String HOME_PARENTING = "home_parenting";

    //装修-首页-视频
    public static final String HOME_VIDEO_CHANNEL = "home_video_channel";

    //装修-首页-百科
    public static final String HOME_ENCYCLOPEDIAS_DETAIL = "home_encyclopedias_detail";

    //装修-首页-优选
    public static final String HOME_PREFERRED_CHANNEL = "home_preferred_channel";

    //装修-首页-优选-点击购买
    public static final String HOME_CLICK_BUY = "home_click_buy";

    //装修-首页-优选-点击更多(跳转优选列表)
    public static final String HOME_CLICK_MORE = "home_click_more";

    //装修-首页-优选-详情页
    public static final String HOME_PREFERRED_DETAIL = "home_preferred_detail";

    //装修-首页-帮帮知识
    public static final String HOME_KNOWLEDGE_DETAIL = "home_knowledge_detail";

    //装修-首页-帮帮知识--更多知识
    public static final String HOME_MORE_KNOWLEDGE = "home_more_knowledge";

    //装修-首页-帮帮知识--更多孕期指南
    public static final String HOME_MORE_PREGNANCY_GUIDE = "home_more_pregnancy_guide";

    //装修-首页-好运转盘
    public static final String HOME_LUCKY_DISK = "home_lucky_disk";

    //最新专辑
    public static final String HOME_ATLAS_LIST = "home_atlas_list";

    //轮播图点击（专辑）
    public static final String HOME_ATLAS_DETAIL = "home_atlas_detail";

    //最热视频
    public static final String HOME_VIDEO_DETAIL = "home_video_detail";

    //本周首曝
    public static final String HOME_CARTOON_LIST = "home_cartoon_list";

    //本周首曝轮播图
    public static final String HOME_CARTOON_DETAIL = "home_cartoon_detail";

    //漫画详情--上一篇
    public static final String CARTOON_DETAIL_UP = "cartoon_detail_up";

    //漫画详情--下一篇
    public static final String CARTOON_DETAIL_DOWN = "cartoon_detail_down";

    //漫画分享
    public static final String CARTOON_SHARE = "cartoon_share";

    //好运转盘分享
    public static final String TO_LUCKY_SHARE = "to_lucky_share";

    //积分商城首页
    public static final String TO_SCORE_MALL_INDEX = "to_score_mall_index";

    //点击签到
    public static final String CLICK_SCORE_MALL_SIGN = "click_score_malll_sign";

    //积分商城轮播图
    public static final String CLICK_SCORE_MALL_BANNER = "click_score_malll_banner";

    //积分明细
    public static final String TO_SCORE_DETAILED = "to_score_detailed";

    //词条轮播图
    public static final String BAIKE_ENTRY_DETAIL = "baike_entry_detail";

    //百科搜索
    public static final String BAIKE_SEARCH = "baike_search";

    //最热词条更多
    public static final String BAIKE_MORE_RECOMMEND = "baike_more_recommend";

    //词条搜索
    public static final String BAIKE_SEARCH_DETAIL = "baike_search_detail";

    //热门分类更多
    public static final String BAIKE_TOP_CATEGORY = "baike_top_category";

    //知识详情轮播图
    public static final String KNOWLEDGE_DETAIL_BANNER = "knowledge_detail_banner";

    //发现详情轮播图
    public static final String FOUND_DETAIL_BANNER = "found_detail_banner";

    //福利轮播图
    public static final String WELFARE_BANNER = "welfare_banner";

    //浏览孕期文章详情
    public static final String READ_GESTATION_ARTICLE_DETAILS = "read_gestation_article_details";

    //孕期热点广告
    public static final String CLICK_GESTATION_HOTSPOTS_ADS = "click_gestation_hotspots_ads";

    //逗孕志本周热点列表
    public static final String BROWSE_GESTATION_HOTSPOTS_LIST = "browse_gestation_hotspots_list";

    // 查看小报文章详情
    public static final String READ_TABLOID_ARTICLE_DETAILS = "read_tabloid_article_details";

    // 进入小报页面
    public static final String ENTER_TABLOID_PAGES = "enter_tabloid_pages";

    //查看天气详情
    public static final String VIEW_WEATHER_DETAILS = "view_weather_details";

    //查看所有营销项目
    public static final String BROWSE_ALL_PROJECTS = "browse_all_projects";

    //添加 营销项目 至我的
    public static final String COLLECT_PROJECT = "collect_project";

    //点滴--回到项目列表页
    public static final String LIST_TO_PROJECT_HOMEPAGE = "list_to_project_homepage";

    //点滴--回到项目详情页
    public static final String TO_RECOMMENDATION_PROJECT_HOMEPAGE = "to_recommendation_project_homepage";

    //营销文章--分享  营销\项目详情页--点击分享(项目详情页)
    public static final String SHARE_PROJECT = "share_project";

    //购买营销项目
    public static final String CLICK_COURSE_DETAIL_BUY = "click_course_detial_buy";

    //立即添加至我的
    public static final String CLICK_COURSE_DETAIL_FREE = "click_course_detial_free";

    // 查看品牌推荐专区详情页面
    public static final String SEE_RECOMMENDATION_SECTION_DETAILS = "see_recommendation_section_details";

    //分享睡前故事
    public static final String SHARE_BEDTIME_STORIES = "share_bedtime_stories";

    //宝宝估重--记录体重
    public static final String SHAPE_REMEMBER_WEIGHT = "shape_remember_weight";

    //宝宝估重
    public static final String SHAPE_ANALYSIS = "shape_analysis";

    //分享
    public static final String SHAPE_SHARE = "shape_share";

    //宝宝估重--体重资讯
    public static final String SHAPE_NEWS = "shape_news";

    //记录身高
    public static final String SHAPE_REMEMBER_HEIGHT = "shape_remember_height";

    //历史记录
    public static final String SHAPE_HISTORY = "shape_history";

    //进入到拆封有礼页面
    public static final String ENTER_NEW_USER_WELFARE_HOME_PAGE = "enter_new_user_welfare_home_page";

    // 查看新用户专享规则
    public static final String VIEW_NEW_USER_EXCLUSIVE_RULES = "view_new_user_exclusive_rules";

    // 收货地点选择
    public static final String CLICK_GOODS_DETAIL_ADDRESS = "click_goods_detail_address";

    // 继续购物
    public static final String CONTINUE_PURCHASE_DOCUMENTARY_GOODS = "continue_purchase_documentary_goods";

    // 确认订单
    public static final String CONFIRMATION_TIME_PURCHASE_ORDER = "confirmation_time_purchase_order";

    // 提交限时购订单
    public static final String HAND_IN_TIME_PURCHASE_ORDER = "hand_in_time_purchase_order";

    // 支付
    public static final String TIME_PURCHASE_ORDER_PAYMENT = "time_purchase_order_paymen";

    // 限时购首页进入商品详情
    public static final String TIMED_HOMEPAGE_ENTER_GOODS_DETAILS = "timed_homepage_enter_goods_details";

    // 查看限时购攻略
    public static final String VIEW_TIMED_PURCHASE_STRATEGY = "view_timed_purchase_strategy";

    // 查看不同活动商品
    public static final String VIEW_DIFFERENT_ACTIVITY_GOODS = "view_different_activity_goods";

    // 点击宝宝名测试工具
    public static final String BABY_TEST_NAME_TOOL = "baby_test_name_tool";

    // 点击坐月子膳食计划工具
    public static final String CONFINEMENT_MEAL_TOOL = "confinement_meal_tool";

    // 点击宝宝辅食添加工具
    public static final String BABY_FOOD_TOOL = "baby_food_tool";

    // 视频页轮播图
    public static final String VIDEO_BANNER = "video_banner";

    // 点击热门视频
    public static final String VIDEO_INDEX_DETAIL = "video_index_detail";

    // 视频首页栏目
    public static final String VIDEO_INDEX_COLUMN = "video_index_column";

    // 视频首页广告位
    public static final String VIDEO_INDEX_AD_DETAIL = "video_index_ad_detail";

    // 视频详情轮播图
    public static final String VIDEO_DETAIL_BANNER = "video_detail_banner";

    // 视频评论
    public static final String VIDEO_COMMENT = "video_comment";

    // 分享视频详情
    public static final String SHARE_VIDEO_DETAILS = "share_video_details";

    // 浏览视频分类
    public static final String VIEW_VIDEO_CATEGORY = "view_video_category";

    //浏览视频节目
    public static final String VIEW_VIDEO_VIDEO_PROGRAM = "view_video_video_program";

    //查看更多专家视频
    public static final String VIEW_MORE_EXPERT_VIDEOS = "view_more_expert_videos";

    //播放专家课堂相关的视频
    public static final String PLAY_EXPERT_CLASS_RELATED_VIDEOS = "play_expert_class_related_videos";

    //查看我的记录
    public static final String VIEW_MY_RECORDS = "view_my_records";

    //播放专家视频
    public static final String WATCH_EXPERT_VIDEO = "watch_expert_video";

    //知识库
    public static final String KNOWLEDGE_BASE_TOOL = "knowledge_base_tool";

    /***************************************** 点滴埋点 *****************************************/

    //首页--点滴
    public static final String TO_NOTES = "to_notes";

    //首页--添加点滴
    public static final String TO_NOTES_ADD = "to_notes_add";

    //首页--发布点滴
    public static final String TO_NOTES_RELEASE = "to_notes_release";

    //首页--（关注 推荐 最新）榜单
    public static final String NOTES_SQUARE_RANKING = "square_ranking";

    //首页--（关注 推荐 最新）活动
    public static final String NOTES_SQUARE_ACTIVITY = "square_activity";

    //首页--（关注 推荐 最新）话题列表
    public static final String NOTES_SQUARE_TOPIC_LIST = "square_topic_list";

    //首页--（关注 推荐 最新）话题更多
    public static final String NOTES_SQUARE_HOT_TOPIC = "square_hot_topic";

    //首页--（关注 推荐 最新）搜索
    public static final String NOTES_SQUARE_NOTES_SCREEN = "square_notes_screen";

    //首页--（关注 推荐 最新）最新帖子更多
    public static final String NOTES_SQUARE_NEWEST_NOTES = "square_new_notes";

    //首页--点击点滴列表中（关注 推荐 最新）的详情
    public static final String NOTES_TO_NOTES_DETAILS = "to_notes_details";

    //首页--点击点滴列表中（关注 推荐 最新）的视频播放
    public static final String NOTES_TO_VIDEO_DETAIL = "to_notes_video_detial";

    //首页--帖子推荐默认页面进入个人信息中心
    public static final String NOTES_TO_PERSONAL = "notes_to_personal";

    //首页--关注列表进入个人信息中心
    public static final String NOTES_TO_MY_FOLLOW = "notes_to_my_follow";

    //首页--关注更多
    public static final String NOTES_TO_FOLLOW = "notes_to_follow";

    //首页--粉丝列表进入个人中心
    public static final String NOTES_TO_MY_FANS = "notes_to_my_fans";

    //首页--话题进入详情
    public static final String NOTES_TO_TOPIC_DETAIL = "to_topic_detail";

    //前往广场
    public static final String NOTES_TO_SQUARE = "to_square";

    //首页--话题进入点点福利
    public static final String NOTES_TO_WELFARE = "notes_to_welfare";

    //首页--帖子喜欢
    public static final String NOTES_LIKE = "notes_like";

    //首页--帖子编辑页面图文形式提交成功
    public static final String NOTES_RELEASE_IMAGE_TEXT_NOTES = "release_image_text_notes";

    //首页--帖子编辑页面视频形式提交成功
    public static final String NOTES_RELEASE_VIDEO_NOTES = "release_video_notes";

    //首页--帖子详情评论
    public static final String DETAILS_NOTES_COMMENT = "details_notes_comment";

    //首页--帖子详情banner展示
    public static final String NOTE_DETAIL_BANNER = "note_detail_banner";

    //首页--添加话题
    public static final String NOTES_ADD_TOPIC = "add_topic";

    //首页--点击帖子评论
    public static final String CLICK_NOTES_COMMENT = "click_notes_comment";

    //首页--分享-简版新版微博分享(帖子详情页)
    public static final String NOTES_WB_SHARE = "notes_wb_share";

    //首页--分享-简版新版微信分享(帖子详情页)
    public static final String NOTES_WX_SHARE = "notes_wx_share";

    //首页--分享-简版新版 QQ分享(帖子详情页)
    public static final String NOTES_QQ_SHARE = "notes_qq_share";

    //首页--设置隐私
    public static final String NOTES_SET_PRIVACY = "set_privacy";

    //首页--提交评论
    public static final String SUBMIT_NOTES_COMMENT = "submit_notes_comment";

    //首页--提交帖子发布
    public static final String SUBMIT_NOTES_RELEASE = "submit_notes_release";

    ////////////////////////////////////工具////////////////////////////////////
    //所有工具
    public static final String ALL_TOOL = "all_tool";

    //孕期指南工具
    public static final String PREGNANCY_GUIDE_TOOL = "pregnancy_guide_tool";

    //育儿指南工具
    public static final String PARENTING_GUIDE_TOOL = "parenting_guide_tool";

    //饮食指南工具
    public static final String DIET_GUIDE_TOOL = "diet_guide_tool";

    //提醒：产检日程
    public static final String INSPECTION_SCHEDULE_TOOL = "inspection_schedule_tool";

    //提醒：排卵日程
    public static final String OVULATION_CALCULATOR_TOOL = "ovulation_calculator_tool";

    //提醒：可吃不可吃
    public static final String CAN_EAT_TOOL = "can_eat_tool";

    //营养膳食搜索
    public static final String NUTRITION_RECIPES_SEARCH = "nutrition_recipes_search";

    //营养膳食工具
    public static final String NUTRITION_RECIPES_TOOL = "nutrition_recipes_tool";

    //孕期指南
    public static final String PREGNANCY_GUIDE_DETAIL = "pregnancy_guide_detail";

    //育儿指南
    public static final String PARENTING_GUIDE_DETAIL = "parenting_guide_detail";


    /******************************** 商城埋点 *****************/

    //查看我的分数
    public static final String TO_MY_SCORE = "to_my_score";

    //查看我的等级
    public static final String TO_MY_GRADE = "to_my_grade";

    //查看兑换记录
    public static final String TO_MY_CHANGE = "to_my_change";


    //立即兑换
    public static final String CLICK_GOODS_DETAIL_EXCHANGE = "click_goods_detail_exchange";

    //点击去商城
    public static final String TO_MALL = "to_mall";

    //进入商城
    public static final String TO_HFX = "TO_MALL";

    //全部商品列表
    public static final String TO_ALL_GOODS_LIST = "to_all_goods_list";

    //商品详情
    public static final String TO_GOODS_DETAIL = "to_goods_detail";

    //查看排行榜
    public static final String TO_SCORE_RANKINGS = "to_score_rankings";

    // 查看我的订单
    public static final String CHECK_MY_ORDER = "check_my_order";

    // 我的订单再次购买
    public static final String MY_ORDER_TO_BUY_AGAIN = "my_order_to_buy_again";

    // 我的订单取消订单
    public static final String MY_ORDER_TO_CANCEL_ORDER = "my_order_to_cancel_order";


    /******************** 新用户专享商品的埋点********************/
    // 确认订单
    public static final String NEW_USER_EXCLUSIVE_GOODS_CONFIRMATION_ORDER = "new_user_exclusive_goods_confirmation_order";

    // 下单
    public static final String NEW_USER_EXCLUSIVE_GOODS_ORDERS = "new_user_exclusive_goods_orders";

    // 支付
    public static final String NEW_USER_EXCLUSIVE_GOODS_PAYMEN = "new_user_exclusive_goods_paymen";

    /******************** 课堂的埋点********************/
    // 我的福利
    public static final String TO_I_WELFARE = "to_i_welfare";

    // 我的妈妈课程
    public static final String TO_MY_MAMA_COURSE = "to_my_mama_course";

    // H5课程
    public static final String TO_H5_COURSE = "to_h5_course";

    // 周刊
    public static final String TO_WEEKLY = "to_weekly";

    // 用户进入孕期时光
    public static final String TO_PREGNANCY_TIME = "to_pregnancy_time";

    // 用户进入产检提醒
    public static final String TO_CARE_REMIND = "to_care_remind";

    // 用户进入推荐食物
    public static final String TO_RECOMMEND_FOOD = "to_recommend_food";

    // 许愿
    public static final String TO_WISH = "to_wish";

    // 课堂首页
    public static final String TO_MAMA_COURSE_INDEX = "to_classroom";

    // 课堂专区
    public static final String TO_COURSE_AREA = "to_classroom_area";

    // 课堂轮播图
    public static final String COURSE_BANNER = "course_banner";

    // 用户点击妈妈课程分类，后接分类
    public static final String TO_MOTHER_COURSE_CATE = "to_mamacourse_";

    // 水果图鉴
    public static final String TO_FRUITS_PICTURE = "to_fruits_picture";

    //C-HTML 用户完成兑换免费领取课程的行为。
    public static final String TO_H5_RECEIVE = "to_h5_receive";

    //C-APP 用户完成兑换免费领取课程的行为
    public static final String TO_MAMA_RECEIVE = "to_mama_receive";

    // 课程袋结算
    public static final String TO_BAG_SETTLEMENT = "to_bag_settlement";

    // 课程详情购买
    public static final String TO_COURSE_DETAILS_BUY = "to_course_details_buy";

    //D 用户底部tab栏点击了课堂按钮
    public static final String TO_CLASS_PAGE = "to_class_page";

    // 专栏详情页
    public static final String TO_COLUMN_DETAILS_PAGE = "to_column_details_page";

    /**
     * First of the card-purchase keys that begin with "click_card_". Renaming the constant leaves
     * the recorded event unchanged, but editing the literal changes the key that every caller
     * sends.
     */
    public static final String CLICK_CARD_CODE_BUY="click_card_code_buy";

    /**
     * The "open" keys here and on the next constant differ only in their middle token. The same
     * open action started from two places is therefore recorded under two separate keys.
     */
    public static final String CLICK_CARD_DETAIL_OPEN="click_card_detial_open";

    /**
     * Pairs with the constant above. Both end in "_open", and neither matches "click_open_card"
     * further down, so the three open-related keys stay distinct.
     */
    public static final String CLICK_CARD_LIST_OPEN="click_card_list_open";

    /**
     * Differs from CLICK_CARD_CODE_BUY only in the token before "_buy". The two purchase paths are
     * counted separately, so code that reports a purchase must choose the key for the path it
     * took.
     */
    public static final String CLICK_CARD_WEIXIN_BUY="click_card_weixin_buy";

    /**
     * Does not begin with "click_card_", unlike the four keys above. A match on that prefix would
     * leave this key out.
     */
    public static final String CLICK_OPEN_CARD="click_open_card";

    /**
     * Shares "score_rankings" with TO_SCORE_RANKINGS ("to_score_rankings") but has a different
     * lead token and an "_earn" suffix. The two values never compare equal.
     */
    public static final String CLICK_SCORE_RANKINGS_EARN="click_score_rankings_earn";

    /**
     * Begins with "to_classroom_", the same text as the TO_CLASSROOM_CATE prefix that callers
     * extend with a category. Appending the suffix "course_details" to that prefix builds exactly
     * this string, so such a category name would be indistinguishable from this key.
     */
    public static final String TO_CLASSROOM_COURSE_DETAILS="to_classroom_course_details";

    /**
     * Also starts with the "to_classroom_" prefix. For example, the category suffix "bag" gives
     * "to_classroom_bag", which equals this value. It is a separate key from TO_COURSE_DETAILS_BAG
     * and TO_BAG_SETTLEMENT.
     */
    public static final String TO_CLASSROOM_BAG="to_classroom_bag";

    /**
     * Shares the "to_course_details_" stem with TO_COURSE_DETAILS_BUY and TO_COURSE_DETAILS_SHARE.
     * Only the last token tells the three apart.
     */
    public static final String TO_COURSE_DETAILS_BAG="to_course_details_bag";

    /**
     * Starts with "to_classroom_" but not with "to_classroom_more_" (the TO_CLASSROOM_TAG_MORE
     * prefix), because "cardarea" comes before "more". It does not collide with tag keys. A
     * TO_CLASSROOM_CATE suffix of "cardarea_more", however, would rebuild it.
     */
    public static final String TO_CLASSROOM_CARDAREA_MORE="to_classroom_cardarea_more";

    // 课堂跳转开卡页面
    public static final String TO_MY_CARD="to_my_card";

    /**
     * Third key on the "to_course_details_" stem, next to the bag and buy keys. Its value does not
     * start with any of the "_"-ending prefix constants, so no appended key can collide with it.
     */
    public static final String TO_COURSE_DETAILS_SHARE="to_course_details_share";

    // 精选页进入精品课程详情页
    public static final String SELECT_TO_QUALITY_COURSE_DETAILS_PAGE = "select_to_quality_course_details_page";

    // 查看最新进度
    public static final String TO_PREGNANCY_THIS_WEEK="to_pregnancy_this_week";

    // 孕期日历
    public static final String TO_PREGNANCY_CALENDAR="to_pregnancy_calendar";

    // 孕期每日详情
    public static final String TO_PREGNANCY_DAY_DETAIL="to_pregnancy_day_detail";

    // 孕期每周详情
    public static final String TO_PREGNANCY_WEEK_DETAIL="to_pregnancy_week_detail";

    // 浏览百科文章
    public static final String TO_ENCYCLOPEDIA_DETAILS="to_encyclopedia_details";

    // 会员卡推广专区
    public static final String TO_CARD_PROMOTION_AREA="to_card_promotion_area";

    //查看精华问答
    public static final String QUESTIONS_DETAIL="questions_detail";

    //搜索问题
    public static final String QUESTIONS_SEARCH="questions_search";

    //分享问答
    public static final String QUESTIONS_SHARE="questions_share";

    //推荐食谱
    public static final String RECIPES_LIST="recipes_list";

    //食谱详情
    public static final String RECIPES_DETAIL="recipes_detail";

    //点击精选问答栏
    public static final String CLICK_QA_SELECTION_BUTTON="click_interlocution_selection_button";

    //查看解答
    public static final String CHECK_OUT_ANSWERS="check_out_answers";

    //切换课堂分类
    public static final String TO_CLASSROOM_CATE="to_classroom_";

    //进入课堂搜索页相关事件
    public static final String TO_CLASSROOM_SEARCHBAR="to_classroom_searchbar";

    //进入课堂我的课程相关事件
    public static final String TO_CLASSROOM_MYCOURES="to_classroom_mycoures";

    //进入课程分类标签：课堂分类标签列表点击事件
    public static final String TO_CLASSROOM_TAG_MORE="to_classroom_more_";

    //课程确认支付
    public static final String TO_COURSE_CONFIRMATION_PAY="to_course_confirmation_pay";


    //查看我的收藏
    public static final String CHECK_MY_COLLECTION = "check_my_collection";

    //孕期语音
    public static final String TO_PREGNANCY_VOICE = "to_pregnancy_voice";

    //育儿时光
    public static final String TO_CHILDCARE_TIME = "to_childcare_time";

    //查看我的积分
    public static final String CHECK_MY_SCORE = "check_my_score";

    //查看我的消息
    public static final String CHECK_MY_NEWS = "check_my_news";

    //查看我的优惠券
    public static final String CHECK_MY_COUPON = "check_my_coupon";

    //查看优惠券页面
    public static final String TO_MY_COUPONS = "to_my_coupons";

    //查看领取优惠券列表
    public static final String CLICK_MY_COUPONS = "click_my_coupons";


    //查看世界儿童画本
    public static final String CHECK_WORLD_CHILDREN_PICTURE_BOOKS = "check_world_children's_picture_books";

    //查看精选画本的讲故事视频
    public static final String LOOK_STORY_BOOK_OF_PICTURE_BOOKS = "look_story_book_of_picture_books";

    //把画本添加我的画本
    public static final String ADD_PICTURE_BOOK_TO_MY_PICTURE_BOOK = "add_picture_book_to_my_picture_book";

    //查看我的画本
    public static final String CHECK_MY_PICTURE_BOOK = "check_my_picture_book";

    //查看画本播放单
    public static final String VIEW_PICTURE_BOOK_PLAYLIST = "view_picture_book_playlist";

    //播放推荐画本
    public static final String PLAY_RECOMMENDED_PICTURE_BOOKS = "play_recommended_picture_books";
    //播放画本收藏
    public static final String PLAY_ALL_COLLECTIONS_PICTURE_BOOKS = "play_all_collections_picture_books";

    //分享画本
    public static final String SHARE_PICTURE_BOOKS = "share_picture_books";

    //收听睡前故事
    public static final String LISTEN_BEDTIME_STORIES = "listen_bedtime_stories";

    //点击睡前故事更多按钮
    public static final String CLICK_BEDTIME_STORY_MORE_BUTTON = "click_bedtime_story_more_button";


    //////////////////////////////////////////////////////////用户登录注册埋点////////////////////////////////////////////////////////////////

    //进入登录页面
    public static final String GUIDE_TO_LOGIN = "to_login";

    //进入注册页面
    public static final String GUIDE_TO_REGISTER = "to_regist";

    //进入游客模式
    public static final String GUIDE_LOOK_AROUND = "look_around";

    //切换第三方登录页面
    public static final String TO_LOGIN_THIRD = "to_login_third";

    //切换密码登录页面
    public static final String TO_LOGIN_PASSWORD = "to_login_password";

    //用户登录
    public static final String TO_LOGIN_LOGIN = "to_login_login";

    //用户快捷登录
    public static final String TO_LOGIN_SMS = "to_login_Sms";

    //手机号注册
    public static final String TO_REGISTERED_PHONE = "to_registered_phone";

    //忘记密码
    public static final String TO_LOGIN_RECOVER_PASSWORD = "to_login_recover password";

    //关闭登录页面
    public static final String TO_LOGIN_SHUT = "to_login_shut";

    //关闭注册页面
    public static final String TO_MAMA_SHUT = "to_mama_shut";

    //会员卡分类，后接分类
    public static final String TO_CARD_CAT = "to_card_cat_";

    //视频二级列表
    public static final String TO_VIDEO_LIST = "to_video_list_";
    //专栏二级列表
    public static final String TO_VIDEO_ALBUM_PAGE = "to_video_album_page_";

/*********************** 积分任务 开始 ***********************/
    public static final String DIRECT_ORDER = "direct_order";

    /**
     * Sits inside the 积分任务 开始…结束 block. The "_from_mine" ending puts the entry point into the key
     * itself, so entering the same mall from elsewhere needs a different key.
     */
    public static final String ENTER_INTEGRATION_MALL_FROM_MINE = "enter_integration_mall_from_mine";

    /**
     * Same "enter_…_from_mine" shape as the key above. Keys built this way can be matched by their
     * common ending.
     */
    public static final String ENTER_WISHING_POOL_FROM_MINE = "enter_wishing_pool_from_mine";

    /**
     * Joins the other complete "check_my_" keys, such as CHECK_MY_ORDER, CHECK_MY_COLLECTION and
     * CHECK_MY_SCORE. None of those ends in "_", so none takes a suffix.
     */
    public static final String CHECK_MY_NOTES = "check_my_notes";

    /**
     * A complete key. ENTER_OPERATIONAL_ACTIVITIES ends in "_" and takes an activity suffix. Their
     * texts diverge after "operation", so a suffixed key built from that prefix can never equal
     * this one.
     */
    public static final String PARTICIPATE_IN_OPERATION_ACTIVITIES = "participate_in_operation_activities";

    /**
     * One of the "time_limit_purchase" keys in this block. These are separate from the earlier
     * "time_purchase" and "timed_" keys (HAND_IN_TIME_PURCHASE_ORDER,
     * TIMED_HOMEPAGE_ENTER_GOODS_DETAILS), so counts recorded under one family never merge with
     * the other.
     */
    public static final String ENTER_TIME_LIMIT_PURCHASE_HOME_PAGE = "enter_time_limit_purchase_home_page";

    // 浏览限时购规则
    public static final String VIEW_TIME_LIMIT_PURCHASE_RULES = "view_time_limit_purchase_rules";

    // 立即购买
    public static final String HOME_TO_TIME_LIMIT_PURCHASE_GOODS_DETAILS = "home_to_time_limit_purchase_goods_details";

    // 立即支付
    public static final String OPTIMAL_ORDER_PAYMENT = "optimal_order_paymen";

    /**
     * Differs from HAND_IN_TIME_PURCHASE_ORDER ("hand_in_time_purchase_order") in both prefix and
     * middle token. Code that sends an order event must pick one of the two, since they are
     * recorded as distinct keys.
     */
    public static final String TIME_LIMIT_PURCHASE_ORDER = "time_limit_purchase_order";

    /**
     * Opens the "wish_click_" family. Its other members (invitation, ranking, help, raiders,
     * dynamic) are declared in the 积分任务埋点 block below rather than next to it.
     */
    public static final String WISH_CLICK_DESIRE = "wish_click_desire";

    // 许愿点击心愿单
    public static final String WISH_MY_WISH = "wish_my_wish";

    // 许愿详情
    public static final String WISH_DETAILED = "wish_detailed";

    // 点击文章分享
    public static final String SHARE_ARTICLE_DETAILS = "share_article_details";

    // 进入精选页
    public static final String ENTER_SELECT_PAGE = "enter_select_page";

    // 商品盒子详情
    public static final String TO_GOODS_BOX_DETAIL = "to_goods_box_detail";

    // 商品盒子详情--收货地址
    public static final String CLICK_GOODS_BOX_DETAIL_ADDRESS = "click_goods_box_detail_address";

    // 商品盒子列表--收货地址
    public static final String CLICK_GOODS_BOX_LIST_ADDRESS = "click_goods_box_list_address";

    // 商品盒子--物流
    public static final String CLICK_GOODS_BOX_LOGISTICS = "click_goods_box_logistics";

    // 获取分享抵扣
    public static final String ACCESS_SHARING_DEDUCTION = "access_sharing_deduction";

    // 分享后继续下单
    public static final String AFTER_SHARING_CONTINUE_ORDER = "after_sharing_continue_order";

/*********************** 积分任务 结束 ***********************/

    /*********************** 积分任务埋点 start *****************/
    //商品盒子
    public static final String TO_GOODS_BOX = "to_goods_box";
    //邀请
    public static final String WISH_CLICK_INVITATION = "wish_click_invitation";
    //浏览榜单
    public static final String WISH_CLICK_RANKING = "wish_click_ranking";
    //帮助中心
    public static final String WISH_CLICK_HELP = "wish_click_help";
    // 积分页面攻略
    public static final String WISH_CLICK_RAIDERS = "wish_click_raiders";
    // 积分页面动态
    public static final String WISH_CLICK_DYNAMIC = "wish_click_dynamic";
    /*********************** 积分任务埋点 end *****************/
    // 进入运营活动，后接活动
    public static final String ENTER_OPERATIONAL_ACTIVITIES = "enter_operational_activities_";

    //饮食指南开关
    public static final String SELECT_TO_DIETARY_GUIDELINES_TOOL = "select_to_dietary_guidelines_tool";

    //点击推荐食谱内容
    public static final String SELECT_TO_RECIPE_DETAILS = "select_to_recipe_details";

    //营养膳食点击改变早餐/午餐/加餐/晚餐的选择
    public static final String SELECT_TO_NUTRITION_DIET_TOOL = "select_to_nutrition_diet_tool";

    //精选页进入项目首页
    public static final String SELECT_TO_PROJECT_HOMEPAGE = "select_to_project_homepage";

    //精选页进入可吃不可吃工具
    public static final String SELECT_TO_CAN_EAT_TOOLS = "select_to_can_eat_tools";

    /**************************** 优选精品 ************************/

    //一级目录点击
    public static final String PREFERRED_HOMEPAGE_CLASSIFICATION_LABEL = "preferred_homepage_classification_label";

    //进入详情页(一级版块)
    public static final String PREFERRED_HOMEPAGE_DETAILS_PAGE = "preferred_homepage_details_page";

    //商品详情购买
    public static final String PREFERRED_PRODUCT_DETAILS_TO_BUY = "preferred_product_details_to_buy";

    //商品详情分享
    public static final String PREFERRED_PRODUCT_DETAILS_TO_SHARE = "preferred_product_details_to_share";

    //详情页购买
    public static final String PREFERRED_DETAILS_PAGE_TO_BUY = "preferred_details_page_to_buy";

    //详情页分享
    public static final String PREFERRED_DETAILS_PAGE_TO_SHARE = "preferred_details_page_to_share";

    //详情页进入惊喜
    public static final String PREFERRED_DETAILS_PAGETO_SURPRISE = "preferred_details_pageto_surprise";

    //首页专家视频轮播图埋点

    public static final String EXPERT_VIDEO_ADS_CLICK = "expert_video_ads_click";

    /**
     * Ends in "_tool" like ALL_TOOL, PREGNANCY_GUIDE_TOOL and the other tool-entry keys. A match
     * on that ending picks up every tool key, whichever group declares it.
     */
    public static final String OFTEN_ENCYCLOPEDIAS_TOOL = "often_encyclopedias_tool";

    /**
     * Shares "_schedule_tool" with INSPECTION_SCHEDULE_TOOL ("inspection_schedule_tool"). Only the
     * first token separates the two schedule tools.
     */
    public static final String VACCINE_SCHEDULE_TOOL = "vaccine_schedule_tool";

    /**
     * Shares the "baike_" prefix with BAIKE_SEARCH, BAIKE_SEARCH_DETAIL and the other baike keys,
     * though it is declared away from them.
     */
    public static final String BAIKE_SHARE = "baike_share";

    /**
     * Distinct from LISTEN_BEDTIME_STORIES and SHARE_BEDTIME_STORIES, which put the verb first.
     * This key and the next instead start with "bedtime_stories_".
     */
    public static final String BEDTIME_STORIES_TOOL = "bedtime_stories_tool";

    /**
     * Second "bedtime_stories_" key. It has no "_tool" ending, so a match on that ending will not
     * count it.
     */
    public static final String BEDTIME_STORIES_CHANGE = "bedtime_stories_change";

    /**
     * Another "_tool" key. Like the next two, it is a complete value with no appended part.
     */
    public static final String HOT_MA_LIFE_TOOL = "hot_ma_life_tool";

    /**
     * Complete "_tool" key. It has no prefix in common with the keys around it, so it is found
     * only by its ending or by exact match.
     */
    public static final String BISEXUAL_LIFE_TOOL = "bisexual_life_tool";

    /**
     * The digits are plain text within the key, so the value stays a fixed string and no number is
     * formatted into it at run time.
     */
    public static final String NEW_PARENTS_100_QUESTIONS_TOOL = "new_parents_100_questions_tool";

    /**
     * Delete and edit (next constant) of a pregnancy event are separate keys ending in
     * "_pregnancy_event". The add keys further down share that ending.
     */
    public static final String DELETE_PREGNANCY_EVENT = "delete_pregnancy_event";

    /**
     * Pairs with DELETE_PREGNANCY_EVENT. Only the leading verb token differs.
     */
    public static final String EDIT_PREGNANCY_EVENT = "edit_pregnancy_event";

    /**
     * First of three "enter_…_page" keys. Each names its page in the middle token.
     */
    public static final String ENTER_EXPERT_PAGE = "enter_expert_page";

    /**
     * Same "enter_…_page" shape as the constants either side of it.
     */
    public static final String ENTER_ENLIGHTENMENT_PAGE = "enter_enlightenment_page";

    /**
     * Distinct from VIDEO_INDEX ("video_index") and the other "video_" keys below, because this
     * one starts with "enter_".
     */
    public static final String ENTER_VIDEO_PAGE = "enter_video_page";

    /**
     * Together with OK_ADD_PREGNANCY_EVENT, forms two keys with the same "add_pregnancy_event"
     * ending. Each is counted on its own, so comparing the two counts needs both keys.
     */
    public static final String CLICK_ADD_PREGNANCY_EVENT = "click_add_pregnancy_event";

    /**
     * Counterpart to CLICK_ADD_PREGNANCY_EVENT. Only the first token differs.
     */
    public static final String OK_ADD_PREGNANCY_EVENT = "ok_add_pregnancy_event";

    /**
     * The shortest value, a single word with no group prefix. It must stay unequal to every other
     * constant and to any suffixed key callers build.
     */
    public static final String FEEDBACK = "feedback";

    /**
     * First of the "hfx_" keys. It is separate from PREFERRED_HOMEPAGE_DETAILS_PAGE even though
     * both end in "preferred_details_page" and "details_page" respectively.
     */
    public static final String HFX_PREFERRED_DETAILS_PAGE = "hfx_preferred_details_page";

    /**
     * Shares "hfx_preferred_" with the key above. Only the trailing "detail" versus "details_page"
     * tells them apart.
     */
    public static final String HFX_PREFERRED_DETAIL = "hfx_preferred_detail";

    /**
     * This and the next three "hfx_" keys are declared without blank lines between them, with no
     * other grouping meaning.
     */
    public static final String HFX_SHARE = "hfx_share";
    public static final String HFX_COMMENT = "hfx_comment";
    public static final String HFX_TO_MORE = "hfx_to_more";
    public static final String HFX_USER_EVALUATION = "hfx_user_evaluation";

    /**
     * The value keeps a hyphen ("1-3") that a Java identifier cannot hold, so the constant name
     * writes it as "_". The name and value therefore do not match character for character.
     */
    public static final String PARENTING_1_3 = "parenting_1-3";

    /**
     * Same hyphen-to-underscore mapping: PARENTING_3_6 holds "parenting_3-6".
     */
    public static final String PARENTING_3_6 = "parenting_3-6";

    /**
     * Declared after the 1-3 and 3-6 keys. The order of declaration has no effect on the values or
     * on how callers use them.
     */
    public static final String PARENTING_0_1 = "parenting_0-1";

    /**
     * "hfx_topics_list" and the next key share the "hfx_…_list" shape, next to the other hfx keys
     * above.
     */
    public static final String HFX_TOPICS_LIST = "hfx_topics_list";

    /**
     * Second "hfx_…_list" key. Only the middle token differs from the one above.
     */
    public static final String HFX_BOUTIQUE_LIST = "hfx_boutique_list";

    /**
     * List and detail (next constant) keys under the "dmgf_" prefix. The prefix is shared by no
     * other constant.
     */
    public static final String DMGF_LIST = "dmgf_list";

    /**
     * Detail counterpart to DMGF_LIST.
     */
    public static final String DMGF_DETAIL = "dmgf_detail";

    /**
     * Starts the "diet_" keys. It stays distinct from DIET_GUIDE_TOOL, which begins the same way
     * but ends in "_guide_tool".
     */
    public static final String DIET_CHECK = "diet_check";

    /**
     * First of five diet share keys of the form "diet_<target>_share". Only the middle token
     * changes, in the same style as NOTES_WB_SHARE, NOTES_WX_SHARE and NOTES_QQ_SHARE.
     */
    public static final String DIET_WX_SHARE = "diet_wx_share";

    /**
     * Its middle token starts with the same letters as the "wx" key above. The values still differ
     * in full, so only exact matching tells them apart.
     */
    public static final String DIET_WXPYQ_SHARE = "diet_wxpyq_share";

    /**
     * Same "diet_<target>_share" form. The diet share keys never equal the notes share keys
     * because their first tokens differ.
     */
    public static final String DIET_WB_SHARE = "diet_wb_share";

    /**
     * Another diet share key on the same pattern.
     */
    public static final String DIET_QQ_SHARE = "diet_qq_share";

    /**
     * Its middle token starts with the same letters as the "qq" key above. As with the wx pair,
     * only exact matching separates them.
     */
    public static final String DIET_QQKJ_SHARE = "diet_qqkj_share";

    /**
     * Joins the "home_" keys declared at the top of the file. Matching on that prefix covers these
     * later additions too.
     */
    public static final String HOME_SHAPE = "home_shape";

    /**
     * Another complete "home_" key with no suffix appended.
     */
    public static final String HOME_TIPS = "home_tips";

    /**
     * Ends in "pregnancy_guide", like HOME_MORE_PREGNANCY_GUIDE ("home_more_pregnancy_guide"). The
     * middle token keeps the two keys apart.
     */
    public static final String HOME_VOICE_PREGNANCY_GUIDE = "home_voice_pregnancy_guide";
    /**
     * Declared directly under the key above with no blank line. It is still an independent "home_"
     * key.
     */
    public static final String HOME_PREPARE_PREGNANT = "home_prepare_pregnant";

    /**
     * First of four "video_to_" keys. The list and index variants pair up by their middle token.
     */
    public static final String VIDEO_TO_CHILDREN_SONG_LIST = "video_to_children_song_list";

    /**
     * Index counterpart to VIDEO_TO_CHILDREN_SONG_LIST. Only the last token differs.
     */
    public static final String VIDEO_TO_CHILDREN_SONG_INDEX = "video_to_children_song_index";

    /**
     * Same list/index pairing as the children-song keys, here with "story".
     */
    public static final String VIDEO_TO_STORY_LIST = "video_to_story_list";

    /**
     * Index counterpart to VIDEO_TO_STORY_LIST.
     */
    public static final String VIDEO_TO_STORY_INDEX = "video_to_story_index";

    /**
     * This value is also the start of "video_index_detail", "video_index_column" and
     * "video_index_ad_detail". Any prefix match on "video_index" therefore takes in those keys as
     * well.
     */
    public static final String VIDEO_INDEX = "video_index";

    /**
     * Shares "video_" with VIDEO_BANNER and the keys above. It is a complete key, not a prefix for
     * a suffix.
     */
    public static final String VIDEO_HIT_LIST = "video_hit_list";

    /**
     * A complete key. TO_VIDEO_LIST differs in that it ends in "_" and takes a suffix, so the two
     * never compare equal.
     */
    public static final String VIDEO_CATEGORY_LIST = "video_category_list";

    /**
     * The last "video_" key. Like VIDEO_INDEX, it is a fixed value with no appended part.
     */
    public static final String VIDEO_MORE = "video_more";
}
