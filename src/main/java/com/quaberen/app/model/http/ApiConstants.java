package com.quaberen.app.model.http;

/**
 * 接口常量
 */

public class ApiConstants {
    /**
     * token 过期
     */
    public static final int TOKEN_EXPIRE = 2;
    /**
     * 关联关系异常
     */
    public static final int VIDEO_RELATIVE_ERROR = -100;
    /**
     * 获取成功
     */
    public static final int RESPONSE_SUCCESS = 0;
    /**
     * 商品已下架
     */
    public static final int COMMODITY_HAS_ALREADY_GONE_OFF_SHELVES = -10004;

    /**
     * 订单已支付
     */
    public static final int ORDER_ALREADY_PAID = -5016;
    /**
     * 客服服务出错
     */
    public static final int CUSTOMER_SERVICE_ERROR = -5200;
    /**
     * 订单不可以退款
     */
    public static final int CUSTOMER_SERVICE_CAN_NOT_DEAL = -5201;
    /**
     * 客服服务暂无
     */
    public static final int NO_CUSTOMER_SERVICE_INFO = -5202;
    /**
     * 课程专区已满
     */
    public static final int COURSE_PACKAGE_ALREADY_FULL = -500016;
}
