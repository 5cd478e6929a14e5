package com.quaberen.app.constant;

/**
 * 经验事件ID
 */
public class EmpiricalEvent {

    /**
     * 手机号注册
     */
    public final static String MOBILE_REGISTRATION = "1";

    /**
     * 完善个人数据
     */
    public final static String PERFECT_PERSONAL_DATA = "4";

    /**
     * 绑定手机号
     */
    public final static String BIND_CELL_PHONE_NUMBER = "5";

    /**
     * 登录
     */
    public final static String LOGIN = "6";

    /**
     * 阅读文章
     */
    public final static String BROWSE_ARTICLES = "11";

    /**
     * 观看视频
     */
    public final static String BROWSE_VIDEO = "12";


}
