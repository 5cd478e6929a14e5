/*
 * Stores login details and the pregnancy, baby and ovulation values in the shared SpUtil store,
 * with one key per field. Each date is kept as three ints (year, month, day), and getCalendar
 * reads them back as a Calendar set to midnight. Months count from 0 as in Calendar.MONTH.
 * clearStateInfo removes the pregnancy and baby dates and the birthday text, but it leaves the
 * baby's sex, the baby's name and every ovulation key.
 */
package com.quaberen.app.util;

import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.user.UserInfoModel;
import com.quaberen.core.util.SpUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * 用户登录信息与母婴状态（孕期、宝宝、排卵）的本地存储。月份与 Calendar.MONTH 一样从 0 开始。
 */
public class SpStateUtil {

    private SpStateUtil() {
        throw new AssertionError();
    }

    /**
     * 保存登录用户的信息。登录状态 login_state 由调用方设置。
     */
    public static void saveUserInfo(UserInfoModel userInfo) {
        SpUtil sp = SpUtil.getInstance();
        sp.putString(Constants.KEY_USER_ID, userInfo.uid);
        sp.putString(Constants.KEY_USER_TOKEN, userInfo.token);
        sp.putString(Constants.KEY_USER_NICKNAME, userInfo.nickname);
        sp.putString(Constants.KEY_USER_MOBILE, userInfo.mobile);
        sp.putString(Constants.KEY_SIGNATURE, userInfo.signature);
        // With no photo object, null is stored under the avatar key instead of a medium image
        // path.
        sp.putString(Constants.KEY_AVATAR_FULL_PATH, userInfo.photo == null ? null : userInfo.photo.medium);
    }

    /**
     * 退出登录：清除登录状态和用户信息
     */
    public static void clearLoginInfo() {
        SpUtil sp = SpUtil.getInstance();
        // The login state is written as false rather than removed, so anything that reads it gets
        // false instead of its own default.
        sp.putBoolean(Constants.KEY_LOGIN_STATE, false);
        sp.remove(Constants.KEY_USER_ID);
        sp.remove(Constants.KEY_USER_TOKEN);
        sp.remove(Constants.KEY_USER_NICKNAME);
        sp.remove(Constants.KEY_USER_MOBILE);
        // clearLoginInfo also removes keys that saveUserInfo never writes, such as the full name,
        // the address and the year-card time, so values stored elsewhere are cleared as well.
        sp.remove(Constants.KEY_FULL_NAME);
        sp.remove(Constants.KEY_SIGNATURE);
        sp.remove(Constants.KEY_AVATAR_FULL_PATH);
        sp.remove(Constants.KEY_USER_GNAME);
        sp.remove(Constants.KEY_USER_GNAME_IS_SHOW);
        sp.remove(Constants.KEY_USER_DEF_ADDRESS);
        sp.remove(Constants.SP_KEY_YEAR_CARD_TIME);
    }

    /**
     * 清除孕期与宝宝生日，切换状态前调用
     */
    public static void clearStateInfo() {
        SpUtil sp = SpUtil.getInstance();
        sp.remove(Constants.CHECK_SCHEDULE_YEAR);
        sp.remove(Constants.CHECK_SCHEDULE_MONTH);
        sp.remove(Constants.CHECK_SCHEDULE_DAY);
        sp.remove(Constants.VACCINATION_YEAR);
        sp.remove(Constants.VACCINATION_MONTH);
        sp.remove(Constants.VACCINATION_DAY);
        sp.remove(Constants.KEY_BABY_BIRTHDAY);
    }

    /**
     * 孕期（末次月经）日期，产检时间表由它推算
     */
    public static void saveScheduleInfo(int year, int month, int day) {
        SpUtil sp = SpUtil.getInstance();
        sp.putInt(Constants.CHECK_SCHEDULE_YEAR, year);
        // month must use the Calendar.MONTH scale, for example 11 for December, because
        // getCalendar passes it to Calendar.set unchanged.
        sp.putInt(Constants.CHECK_SCHEDULE_MONTH, month);
        sp.putInt(Constants.CHECK_SCHEDULE_DAY, day);
    }

    /**
     * 保存的孕期日期，未保存的字段取今天
     */
    public static Calendar getScheduleCalendar() {
        return getCalendar(Constants.CHECK_SCHEDULE_YEAR, Constants.CHECK_SCHEDULE_MONTH, Constants.CHECK_SCHEDULE_DAY);
    }

    /**
     * 宝宝信息：生日（疫苗时间表由它推算）、性别、生日文字、名字
     */
    public static void saveBabyInfo(int year, int month, int day, int sex, String birthday, String babyName) {
        SpUtil sp = SpUtil.getInstance();
        // The vaccination keys hold the baby's birthday, and getBabyCalendar reads them back from
        // these same keys.
        sp.putInt(Constants.VACCINATION_YEAR, year);
        sp.putInt(Constants.VACCINATION_MONTH, month);
        sp.putInt(Constants.VACCINATION_DAY, day);
        sp.putInt(Constants.KEY_BABY_SEX, sex);
        sp.putString(Constants.KEY_BABY_BIRTHDAY, birthday);
        sp.putString(Constants.KEY_BABY_NAME, babyName);
    }

    /**
     * 保存的宝宝生日，未保存的字段取今天
     */
    public static Calendar getBabyCalendar() {
        return getCalendar(Constants.VACCINATION_YEAR, Constants.VACCINATION_MONTH, Constants.VACCINATION_DAY);
    }

    /**
     * 排卵信息：末次月经日期、经期天数、周期天数
     */
    public static void saveOvulationInfo(int year, int month, int day, int length, int cycle) {
        SpUtil sp = SpUtil.getInstance();
        sp.putInt(Constants.KEY_OVULATION_YEAR, year);
        sp.putInt(Constants.KEY_OVULATION_MONTH, month);
        sp.putInt(Constants.KEY_OVULATION_DAY, day);
        sp.putInt(Constants.KEY_OVULATION_LENGTH, length);
        sp.putInt(Constants.KEY_OVULATION_CYCLE, cycle);
    }

    /**
     * Midnight of the stored date.
     */
    private static Calendar getCalendar(String yearKey, String monthKey, String dayKey) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Each missing key falls back to today's field on its own. So if only the year is stored,
        // the result is that year with the current month and day.
        int year = SpUtil.getInstance().getInt(yearKey, calendar.get(Calendar.YEAR));
        int month = SpUtil.getInstance().getInt(monthKey, calendar.get(Calendar.MONTH));
        int day = SpUtil.getInstance().getInt(dayKey, calendar.get(Calendar.DAY_OF_MONTH));
        // clear() resets every field, including the time fields, so the set call below gives
        // exactly midnight with zero milliseconds.
        calendar.clear();
        // Calendar is lenient by default, so an out-of-range day rolls forward rather than
        // failing. For example, month 1 with day 31 becomes a day in month 2.
        calendar.set(year, month, day, 0, 0, 0);
        return calendar;
    }
}
