/*
 * App-wide constants: storage and event keys, numeric codes, limits, timing values and file paths.
 * Most are compile-time constants that are inlined into callers. The path fields and the text
 * color are computed when the class initializes, which reads the external storage directory and
 * the application's cache directory. The application context must therefore be available at the
 * first access to any of them. Static fields initialize top to bottom, so derived paths depend on
 * declaration order.
 */
package com.quaberen.app.constant;

import android.graphics.Color;
import android.os.Environment;

import com.quaberen.app.application.QuabeRenApplication;

import java.io.File;

/**
 * describe      ：常量类
 */
public class Constants {


    /**
     * The two baby sex codes differ in sign, and 0 matches neither.
     */
    public static final int BABY_SEX_BOY = 1;
    public static final int BABY_SEX_GIRL = -1;


    /**
     * 10 * 60 = 600 seconds, ten minutes; this value is kept in seconds, unlike the millisecond
     * values below.
     */
    public static final long LIMIT_ORDER_CANCEL_TIME_SECONDS = 10 * 60;     //限量抢购类型的订单支付超时时间
    /**
     * 30 * 60 = 1800 seconds, thirty minutes.
     */
    public static final long COMMON_ORDER_CANCEL_TIME_SECONDS = 30 * 60;    //普通订单类型的订单支付超时时间
    public static final int PAGE_COUNT = 20;
    /**
     * The value is in milliseconds: 60 * 1000 = 60000.
     */
    public static final int CODE_INTERVAL = 60 * 1000; // 60秒间隔
    public static final int AUTO_TURNING_TIME = 4000;
    /**
     * Lookup keys: changing a string value makes anything already saved under the old string
     * unreachable.
     */
    public static final String SP_SHOW_USER_INDEX_GUIDE = "show_user_index_guide";
    public static final String SP_SHOW_HOME_GUIDE = "show_home_guide";
    public static final String SP_KEY_NOTE_UPLOAD_STATE = "key_note_upload_state";
    public static final String SP_KEY_NOTE_UPLOAD_TIME = "key_note_upload_time";
    public static final String SP_KEY_YEAR_CARD_TIME = "key_year_card_time";
    /**
     * 3 * 60 * 1000L = 180000 ms, three minutes; the L suffix makes the product a long.
     */
    public static final long NOTE_UPLOAD_TIME_EXPIRE = 3 * 60 * 1000L;
    public static final String SP_NOTE_REFRESH_TIME = "note_refresh_time";
    /**
     * BaseMvpFragment passes this value to throttleFirst in milliseconds, so clicks within half a
     * second of an accepted one are dropped.
     */
    public static final long BUTTON_WINDOW_DURATION_HALF = 500L;
    /**
     * 1000 ms, twice the half window above.
     */
    public static final long BUTTON_WINDOW_DURATION = 1000L;
    /**
     * 300 ms.
     */
    public static final long SEARCH_VIEW_DEBOUNCE_TIMEOUT = 300L;
    public static final String SP_FIRST_AUDIO_SHOW = "first_audio_show";
    public static final String SP_COURSE_INDEX_POP_SHOW = "course_index_pop_show";
    /**
     * 事件处理常量
     */
    public static final String CHECK_SCHEDULE_YEAR = "check_schedule_year";
    /**
     * Together with CHECK_SCHEDULE_YEAR, these form a year, month and day key triple; the
     * VACCINATION_ keys below follow the same pattern.
     */
    public static final String CHECK_SCHEDULE_MONTH = "check_schedule_month";
    public static final String CHECK_SCHEDULE_DAY = "check_schedule_day";

    public static final String VACCINATION_DAY = "vaccination_day";
    public static final String VACCINATION_MONTH = "vaccination_month";
    public static final String VACCINATION_YEAR = "vaccination_year";
    public static final String USER_FIRST_CLICK_PREGNANCY_FOOD_TASKS = "user_first_click_pregnancy_food_tasks";
    public static final String USER_FIRST_CLICK_BORN_FOOD_TASKS = "user_first_click_born_food_tasks";
    public static final String BORN_FOOD_HISTORY_WEEKLY = "born_food_history_weekly";
    public static final String HISTORY_WEEKLY = "history_weekly";
    public static final String NOTE_TAGS = "note_tags";
    public static final String NOTEWRITE = "noteWrite";
    public static final String UPDATEISOK = "updateIsok";
    public static final String USER_CLICK_DATE = "user_click_date";
    /**
     * Two distinct list codes, 1 and 2.
     */
    public static final int TIME_LIST_SCHEDULE = 1;
    public static final int TIME_LIST_VACCINATION = 2;
    /**
     * Two distinct click codes, 1 and 2.
     */
    public static final int CLICK_TYPE_TITLE = 1;
    public static final int CLICK_TYPE_CONTENT = 2;

    public static final String USER_FIRST_ENTRY_ATTENTION = "user_first_entry_attention";

    public static final String SP_HOME_WEATHER_INFO = "home_weather_info";
    public static final String SHARE_TYPE = "sharetype";
    public static final String PUSH_MESSAGE = "pushMessage";
    /**
     * BaseMvpFragment.isLogin reads this key as a boolean with default false, so a missing entry
     * means logged out.
     */
    public static final String KEY_LOGIN_STATE = "login_state";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_MOBILE = "user_mobile";
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_USER_NICKNAME = "user_nickname";
    public static final String KEY_USER_GNAME = "user_gname";
    public static final String KEY_MOBILE_VERIFICATION = "mobile_verification_type";
    /**
     * Two distinct verification types, 1 and 2.
     */
    public static final int MOBILE_VERIFICATION_INIT = 1;
    public static final int MOBILE_VERIFICATION_CHANGE = 2;
    public final static String KEY_SHOW_REMIND = "key_show_remind";
    public final static String KEY_SHOW_REMIND_LAYOUT = "key_show_remind_layout";
    public final static String KEY_PRIZE_DRAW_STATE = "key_prize_draw_state";
    public final static String KEY_CALENDAR_SHOWCASE = "calendar_showcase";

    public final static String KEY_USER_STATE = "key_user_state";
    /**
     * The user state codes run 0 to 3 consecutively; a Java int field left unset equals 0 and so
     * matches USER_STATE_LOOK_AROUND.
     */
    public final static int USER_STATE_LOOK_AROUND = 0;
    public final static int USER_STATE_PREPARE_FOR_PREGNANCY = 1;
    public final static int USER_STATE_ALREADY_PREGNANCY = 2;
    public final static int USER_STATE_BABY_BORN = 3;

    public final static String KEY_STATE_TYPE = "state_type";
    /**
     * Two distinct state types, 1 and 2.
     */
    public final static int STATE_TYPE_INIT = 1;
    public final static int STATE_TYPE_CHANGE = 2;

    public final static String KEY_AVATAR_FULL_PATH = "avatar_full_path";
    public final static String KEY_AVATAR_FILE_NAME = "avatar_file_name";
    /**
     * Avatar upload targets are 0 and 1.
     */
    public final static int UPLOAD_AVATAR_USER = 0;
    public final static int UPLOAD_AVATAR_BABY = 1;

    // 预产期、月经周期、月经天数
    public static final String KEY_OVULATION_YEAR = "ovulation_year";
    public static final String KEY_OVULATION_MONTH = "ovulation_month ";
    public static final String KEY_OVULATION_DAY = "ovulation_day";
    public static final String KEY_OVULATION_CYCLE = "ovulation_cycle";
    public static final String KEY_OVULATION_STATE = "ovulation_state";
    public static final String KEY_OVULATION_LENGTH = "ovulation_length";

    /**
     * 宝宝信息
     */
    public static final String KEY_BABY_NAME = "key_baby_name";
    public static final String KEY_BABY_AVATAR = "key_baby_avatar";
    public static final String KEY_BABY_AVATAR_FILE = "key_baby_avatar_file";
    public static final String KEY_BABY_BIRTHDAY = "key_baby_birthday";
    public static final String KEY_BABY_SEX = "key_baby_sex";

    public static final String KEY_STARTUP_AD = "startup_ad_json";

    /**
     * 个人信息
     */
    public static final String KEY_FULL_NAME = "full_name";
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_IS_USER_CHOICE_STATE = "is_user_choice_state";
    public static final String KEY_DISCOVERY_POINT_SHOW = "discovery_point_show";
    /**
     * 当前用户信息实体类
     */
    public static final String KEY_CURRENT_USER = "current_user";
    public static final String KEY_RUSH_INDEX_SERVICE_TIME = "rush_index_service_time_one";
    public static final String KEY_DISCOVERY_INDEX_SERVICE_TIME = "discovery_index_service_time";
    public static final String KEY_RUSH_RECORD_SERVICE_TIME = "rush_record_service_time";

    public static final String KEY_COMMENT_INFO = "key_comment_info";
    public static final String KEY_USER_DEF_ADDRESS = "user_def_address";
    public static final String KEY_USER_GNAME_IS_SHOW = "user_gname_is_show";
    /**
     * 引导页
     */
    public static final String KEY_GUIDE_VERSION = "guide_version";
    public static final String KEY_FIRST_TIME_MILLIS = "first_time_millis";
    public static final String CODE_KEY_TIME = "code_time_millis";
    public static final String KEY_GUIDE_TYPE = "key_guide_type";
    /**
     * The three guide type codes are consecutive hexadecimal values, so each compares distinctly.
     */
    public static final int GUIDE_TYPE_INIT = 0x1001;
    public static final int GUIDE_TYPE_CHANGE = 0x1002;
    public static final int GUIDE_TYPE_PREVIEW = 0x1003;
    public static final int GUIDE_VERSION_CODE = 1;
    /**
     * 分享类型
     */
    public static final String WECHART_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHART_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String PLATFORM_TYPE = "platform_type";

    //推送用
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    public static final String USER_NEW_MESSAGE = "user_new_message";
    public static final String FROM_PUSH = "fromPush";
    public static final String FROMTYPE = "fromType";

    /**
     * 路径
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String BASE_PATH = SD_PATH + "";

    /**
     * The trailing slash lets callers append file names directly.
     */
    public static final String BASE_IMAGE_CACHE = BASE_PATH + "/QuabeRen/cache/";

    /**
     * Reading a non-constant field like this initializes the class, which calls
     * QuabeRenApplication.getContext(). Literal constants are inlined and do not trigger this.
     */
    public static final String PATH_DATA = QuabeRenApplication.getContext().getCacheDir()
            .getAbsolutePath() + File.separator + "data";

    /**
     * This must stay below PATH_DATA, because static fields initialize in textual order.
     */
    public static final String PATH_CACHE = PATH_DATA + "/NetCache";

    /**
     * Not final, so it can be reassigned at runtime; since it is not a constant, reading it also
     * triggers class initialization.
     */
    public static String PHOTO_PATH = SD_PATH + "/QuabeRen/Photo/";

    public static String PHOTO_CROP_PATH = SD_PATH + "/QuabeRen/temp/";
    /**
     * Computed once from PHOTO_CROP_PATH during class initialization; reassigning PHOTO_CROP_PATH
     * later does not update it.
     */
    public static String PHOTO_CROP_DETAIL_PATH = PHOTO_CROP_PATH + "temp.jpg";

    public static final String FIRST_INTO_NOTES = "first_into_notes";
    public static final String FIRST_ENTRY_WISH_STATE = "first_entry_wish_state";
    public static final String FIRST_START_APP = "first_start_app";
    public static final String FIRST_DISCOVERY_SHOP = "first_discovery_shop";
    public static final String FIRST_INTEGRAL_POPUP_STATE = "first_integral_popup_state";

    /**
     * Color.rgb(51, 51, 51) yields opaque 0xFF333333; as a method result it is not a compile-time
     * constant, so reading it initializes the class, context lookup included.
     */
    public static final int COLOR_TEXT_BLACK = Color.rgb(51, 51, 51);

    public static final String NOTE_PUBLISH_FORM = "note_from_type";

    /**
     * Note publish types are numbered 1 to 3.
     */
    public static final int NOTE_PUBLISH_TYPE_PHOTO = 1;//拍照日记
    public static final int NOTE_PUBLISH_TYPE_VIDEO = 2;//录像日记
    public static final int NOTE_PUBLISH_TYPE_TRYOUT = 3;//妈妈日记

    /**
     * Origin codes run 0 to 5, with 0 as the catch-all.
     */
    public static final int NOTE_FROM_TYPE_OTHER = 0;//来自其它地方
    public static final int NOTE_FROM_TYPE_HOME = 1;//首页发布
    public static final int NOTE_FROM_TYPE_USER = 2;//用户日记列表发布
    public static final int NOTE_FROM_TYPE_COMMENT_DETAIL = 3;//评论详情
    public static final int NOTE_FROM_TYPE_TRYOUT = 4;//试吃发布
    public static final int NOTE_FROM_TYPE_TOPIC = 5;//话题发布

    /**
     * Refresh codes run 1 to 4.
     */
    public static final int NOTE_REFRESH_TYPE_ALL_COMMENT = 1;//全部评论刷新评论详情页面
    public static final int NOTE_REFRESH_TYPE_COMMENT_DETAIL = 2;//刷新日记页面点赞和评论数数量
    public static final int NOTE_REFRESH_TYPE_NOTE_DETAIL = 3;//回复日记评论
    public static final int NOTE_REFRESH_TYPE_NOTE_DETAIL_DELETE = 4;//删除日记

    /**
     * Delete codes run 1 to 3.
     */
    public static final int DELETE_TYPE_NOTE = 1;//删除日记
    public static final int DELETE_TYPE_COMMENT = 2;//删除评论
    public static final int DELETE_TYPE_REPLY = 3;//删除评论回复


    public static final int GESTATION_GUIDE_VOICE_ALBUM_ID = 10080;


    public static final int PICTURE_BOOK_VOICE_ALBUM_ID = 10088;
    public static final int PICTURE_BOOK_STATUS_AVAILABLE = 99;//有货

    //图片笔记添加多图最大数量
    public static final int PHOTO_NOTE_MAX_COUNT = 9;
    //视屏笔记最大数量
    public static final int VIDEO_NOTE_MAX_COUNT = 1;

    //意见反馈最大数量
    public static final int PHOTO_FEEDBACK_MAX_COUNT = 4;

    //退货申请最大数量
    public static final int PHOTO_SERVICE_APPLY_MAX_COUNT = 6;

    public static final int PAYMENT_TYPE_APP = 1;

    //评论最大文字输入个数
    public static final int COMMENT_MAX_TEXT_LENGTH = 300;
    public static final int COMMENT_MAX_ITEM_LENGTH = 5;

    public static final int COMMON_RADIUS = 3;

    /**
     * 40 weeks of 7 days is 280 days; subtracting 1 gives 279.
     */
    public static final int PREGNANCY_CYCLE = 40 * 7 - 1;


}
