package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述     ：积分行为
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({IntegralEventCode.MOBILE_REGISTER, IntegralEventCode.RECOMMEND_APP, IntegralEventCode.PERFECT_PERSONAL_INFO,
        IntegralEventCode.BIND_MOBILE, IntegralEventCode.SHARE, IntegralEventCode.START_TOOL, IntegralEventCode.SIGN_IN, IntegralEventCode.BANNER_HOME, IntegralEventCode.BANNER_VIDEO_INDEX, IntegralEventCode.BANNER_KNOWLEDGE_DETAIL, IntegralEventCode.BANNER_TRYOUT_INDEX, IntegralEventCode.BROWSE_ARTICLES, IntegralEventCode.BROWSE_VIDEO, IntegralEventCode.DISCOVERY_PREFERENCE_SHARE})
public @interface IntegralEventCode {

    /**
     * 手机注册
     */
    int MOBILE_REGISTER = 1;
    /**
     * 推荐App
     */
    int RECOMMEND_APP = 3;
    /**
     * 完善个人信息
     */
    int PERFECT_PERSONAL_INFO = 4;
    /**
     * 绑定手机号
     */
    int BIND_MOBILE = 5;
    /**
     * 浏览文章
     */
    int BROWSE_ARTICLES = 13;
    /**
     * 浏览视频
     */
    int BROWSE_VIDEO = 14;
    /**
     * 分享
     */
    int SHARE = 7;
    /**
     * 开始测试工具
     */
    int START_TOOL = 8;

    /**
     * 签到
     */
    int SIGN_IN = 25;

    /**
     * 首页 右下角 广告 点击
     */
    int BANNER_HOME = 34;
    /**
     * 视频首页 右下角 广告 点击
     */
    int BANNER_VIDEO_INDEX = 35;
    /**
     * 百科详情 右下角 广告 点击
     */
    int BANNER_KNOWLEDGE_DETAIL = 37;
    /**
     * 试用首页 右下角 广告 点击
     */
    int BANNER_TRYOUT_INDEX = 38;
    /**
     * 发现·好物推荐：分享朋友圈
     */
    int DISCOVERY_PREFERENCE_SHARE = 39;

}
