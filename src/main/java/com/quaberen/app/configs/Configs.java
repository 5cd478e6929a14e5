/*
 * Collects shared constants in one static class: string keys, integer codes for user state, sex
 * and upload targets, page sizes, cache limits and file-system paths, plus one paging helper.
 * Apart from getOffset, nothing here has behaviour. The path fields are built from the external
 * storage directory once, when the class is first loaded. Four of them are not final, so any code
 * can reassign them at run time.
 */
package com.quaberen.app.configs;

import android.os.Environment;

public class Configs {
	/**
	 * Each key is matched by its string text, not its field name. Renaming a field is harmless,
	 * but editing the text makes the key differ from any entry written under the old text.
	 */
	public static final String KEY_LOGIN_STATE = "login_state";
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_CURRENT_USER = "current_user";
    public static final String KEY_DISCOVERY_POINT_SHOW = "discovery_point_show";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_STATE = "key_user_state";
    public static final String KEY_SETTINGS = "settings";
    public static final String KEY_OVULATION_STATE = "ovulation_state";
    public static final String KEY_OVULATION_DAY = "ovulation_day";
    public static final String KEY_OVULATION_MONTH = "ovulation_month ";
    public static final String KEY_OVULATION_YEAR = "ovulation_year";

    public static final String KEY_LAST_MENSES = "key_last_menses";
    public static final String KEY_PERIOD_DAY = "key_period_day";

    public static final String KEY_IS_USER_CHOICE_STATE = "key_is_user_choice_state";

    public static final String CHECK_SCHEDULE_DAY = "check_schedule_day";
    public static final String CHECK_SCHEDULE_MONTH = "check_schedule_month";
    public static final String CHECK_SCHEDULE_YEAR = "check_schedule_year";

    public static final String VACCINATION_DAY = "vaccination_day";
    public static final String VACCINATION_MONTH = "vaccination_month";
    public static final String VACCINATION_YEAR = "vaccination_year";

    public static final String KEY_SHOW_REMIND = "key_show_remind";
    public static final String KEY_SHOW_REMIND_LAYOUT = "key_show_remind_layout";

    /**
     * 用户名
     */
    public static final String KEY_FULL_NAME = "full_name";

    /**
     * These are plain int codes from 0 to 3 with no enum behind them, so nothing here rejects a
     * value outside that range.
     */
    public static final int USER_STATE_LOOK_AROUND = 0;
    public static final int USER_STATE_PREPARE_FOR_PREGNANCY = 1;
    public static final int USER_STATE_ALREADY_PREGNANCY = 2;
    public static final int USER_STATE_BABY_BORN = 3;

    /**
     * baby sex
     */
    public static final String KEY_BABY_SEX = "key_baby_sex";
    public static final String KEY_BABY_BIRTHDAY = "key_baby_birthday";
    /**
     * Baby sex uses 1 and -1, while BOY and GIRL further down use 1 and 0, so a value from one set
     * cannot be read with the other.
     */
    public static final int BABY_SEX_BOY = 1;
    public static final int BABY_SEX_GIRL = -1;

    /**
     * baby name
     */
    public static final String KEY_BABY_NAME = "key_baby_name";

    /**
     * baby avatar
     */
    public static final String KEY_BABY_AVATAR = "key_baby_avatar";

    /**
     * user nickname
     */
    public static final String KEY_USER_NICKNAME = "user_nickname";

    /**
     * user signature
     */
    public static final String KEY_SIGNATURE = "signature";

    /**
     * user photo
     */
    public static final String KEY_AVATAR_FILE_NAME = "avatar_file_name";
    public static final String KEY_AVATAR_FULL_PATH = "avatar_full_path";
    /**
     * Upload target codes: 0 selects the user avatar and 1 selects the baby avatar.
     */
    public static final int UPLOAD_AVATAR_USER = 0;
    public static final int UPLOAD_AVATAR_BABY = 1;

    /**
     * 性别
     */
    public static final int BOY = 1;
    /**
     * GIRL is 0 here while BABY_SEX_GIRL is -1; only the boy value, 1, matches between the two
     * sets.
     */
    public static final int GIRL = 0;


    /**
     * Information 分类
     */
    public static final String KEY_INFO_CATE = "key_info_cate";

    /**
     * 日历展示 模块
     */
    public static final String KEY_CALENDAR_SHOWCASE = "calendar_showcase";

    /**
     * 评论条数传递
     */
    public static final String KEY_COMMENT_INFO = "key_comment_info";

    /**
     * Read once when the class loads, and every path below is built from it. For example, with a
     * storage root of /sdcard, BASE_IMAGE_CACHE becomes /sdcard/QuabeRen/cache/.
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String BASE_PATH = SD_PATH + "";
    /**
     * Ends in a slash so a file name can be appended directly.
     */
    public static final String BASE_IMAGE_CACHE = BASE_PATH + "/QuabeRen/cache/";

    /**
     * 最大内存缓存大小
     */
    public static final int MAX_CACHE_MEMORY_SIZE = 8 * 1024 * 1024;

    /**
     * 最大硬盘缓存大小
     */
    public static final int MAX_CACHE_DISK_SIZE = 150 * 1024 * 1024;

    /**
     * 照片上传最大数量
     */
    public static final int PHOTO_UPLOAD_MAX_COUNT = 8;

    /**
     * 意见反馈中最多添加图片
     */
    public static final int PHOTO_FEEDBACK_MAX_COUNT = 4;

    /**
     * info分页条数
     */
    public static final int INFO_COUNT = 15;

    /**
     * 图片数量
     */
    public static final int IMAGE_COUNT = 5;

    /**
     * 分页加载更多条数
     */
    public static final int PAGE_COUNT = 20;

    /**
     * 计算分页偏移量
     *
     * @return (pageNo - 1) * pageCount
     */
    public static int getOffset(int pageNo, int pageCount) {
        // Converts a 1-based page number into a row offset. Page 3 with 20 per page gives (3 - 1)
        // * 20 = 40, page 1 gives 0, and page 0 gives -20.
        return (pageNo - 1) * pageCount;
    }

    /**
     * 照片路径
     */
    public static String PHOTO_PATH =  SD_PATH + "/QuabeRen/Photo/";
    public static String PHOTO_CROP_PATH =  SD_PATH + "/QuabeRen/temp/";
    /**
     * Computed once from PHOTO_CROP_PATH at load time, so reassigning PHOTO_CROP_PATH later does
     * not move this path.
     */
    public static String PHOTO_CROP_DETAIL_PATH = PHOTO_CROP_PATH + "temp.jpg";
    /**
     * Starts as null and has no value until some code assigns it.
     */
    public static String PHOTO_DETAIL_PATH = null;

    public static final int GUIDE_TYPE_INIT = 0x1001;
    public static final int GUIDE_TYPE_CHANGE = 0x1002;

    public static final String KEY_GUIDE_TYPE = "key_guide_type";
    public static final String KEY_GUIDE_VERSION = "guide_version";
    public static final int GUIDE_VERSION_CODE = 1;

    /**
     * 验证码的时间间隔(ms)
     */
    public static final int CODE_INTERVAL = 60 * 1000;
}
