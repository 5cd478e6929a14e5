/*
 * Names the int codes of the tasks that earn points, such as registration, sharing, browsing,
 * banner clicks, follows and course purchases. Lint limits annotated ints to these 22 codes, and
 * source retention means no check happens at runtime.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The codes are sparse: 10 to 12, 15 to 24, 28, 30 and 31 are absent, and declaration order is not
 * numeric (INTEGRAL_MALL_SIGN 25 follows ADD_SUPPORT 26). Many codes match IntegralEventCode for
 * the same action, for example 1 for mobile registration, 25 for sign-in and 34 for the home
 * banner. Renumbering one annotation without the other makes the two disagree. Codes 36 (video
 * detail banner) and 39 appear in only one of the two sets.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({IntegralTaskType.REGISTER_MOBILE, IntegralTaskType.REGISTER_OTHER, IntegralTaskType.RECOMMEND_APP
        , IntegralTaskType.CONSUMMATE_USER_INFO, IntegralTaskType.BIND_MOBILE, IntegralTaskType.LOGIN
        , IntegralTaskType.ARBITRARILY_SHARE, IntegralTaskType.START_ARBITRARILY_TOOL, IntegralTaskType.PUBLISH_NOTE
        , IntegralTaskType.BROWSE_ARTICLE, IntegralTaskType.BROWSE_VIDEO, IntegralTaskType.ADD_SUPPORT,
        IntegralTaskType.INTEGRAL_MALL_SIGN, IntegralTaskType.BANNER_CLICK_HOME, IntegralTaskType.BANNER_CLICK_VIDEO,
        IntegralTaskType.BANNER_CLICK_VIDEO_DETAIL, IntegralTaskType.BANNER_CLICK_KNOWLEDGE_DETAIL, IntegralTaskType.BANNER_CLICK_TRYOUT,
        IntegralTaskType.ADD_FOLLOW_BY_OTHER, IntegralTaskType.ADD_FOLLOW, IntegralTaskType.COURSE_BUY, IntegralTaskType.SHARE_CLICK})
public @interface IntegralTaskType {
    /**
     * 手机号注册
     */
    int REGISTER_MOBILE = 1;
    /**
     * 第三方注册
     */
    int REGISTER_OTHER = 2;
    /**
     * 推荐app
     */
    int RECOMMEND_APP = 3;
    /**
     * 完善用户信息
     */
    int CONSUMMATE_USER_INFO = 4;
    /**
     * 绑定手机
     */
    int BIND_MOBILE = 5;
    /**
     * 登录
     */
    int LOGIN = 6;
    /**
     * 分享
     */
    int ARBITRARILY_SHARE = 7;
    /**
     * 开始测试工具
     */
    int START_ARBITRARILY_TOOL = 8;
    /**
     * 发布笔记
     */
    int PUBLISH_NOTE = 9;
    /**
     * 浏览文章
     */
    int BROWSE_ARTICLE = 13;
    /**
     * 浏览视频
     */
    int BROWSE_VIDEO = 14;
    /**
     * 点赞
     */
    int ADD_SUPPORT = 26;

    /**
     * 积分商城签到
     */
    int INTEGRAL_MALL_SIGN = 25;

    /**
     * 点击 banner 首页
     */
    int BANNER_CLICK_HOME = 34;
    /**
     * 点击 banner 视频首页
     */
    int BANNER_CLICK_VIDEO = 35;
    /**
     * 点击 banner 视频详情
     */
    int BANNER_CLICK_VIDEO_DETAIL = 36;
    /**
     * 点击 banner 百科详情
     */
    int BANNER_CLICK_KNOWLEDGE_DETAIL = 37;
    /**
     * 点击 banner 试用首页
     */
    int BANNER_CLICK_TRYOUT = 38;

    /**
     * 好友关注你
     */
    int ADD_FOLLOW_BY_OTHER = 29;

    /**
     * 你关注别人
     */
    int ADD_FOLLOW = 27;

    /**
     * 课程购买
     */
    int COURSE_BUY = 33;

    /**
     * 分享完成
     */
    int SHARE_CLICK = 32;
}
