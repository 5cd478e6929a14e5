/*
 * A central table of int event codes, grouped by flow into numeric blocks: registration 1000-1002,
 * password 1010-1014, phone verification 1015-1021, login and profile 1029-1033, home feed updates
 * 1034-1049, keyword display 2000, orders 5000-5004, services 5010-5011, VIP order payment 5020,
 * rush records 6001, picture books 7001-7002 and course package refresh 7010. Every value is
 * distinct, so a code identifies one event by itself. These are compile-time constants, so classes
 * that use them inline the numbers and must be recompiled when a value changes. The numbers
 * 1022-1028 are unused.
 */
package com.quaberen.app.model.event;

/**
 * 事件模型
 */

public class EventCode {

    //------------------注册------------------
    /**第一步验证手机号码*/
    public static final int REGISTER_MOBILE = 1000;
    /**第一步验证手机号码 成功*/
    public static final int REGISTER_CODE = 1001;
    /**发送短信验证码 成功后*/
    public static final int REGISTER_SUCCESS = 1002;

    //-----------------找回密码------------------
    /**修改密码，验证老密码*/
    public static final int CHANGE_PASSWORD_OLD = 1010;
    /**修改密码 成功*/
    public static final int CHANGE_PASSWORD_SUCCESS = 1011;
    /**找回密码，输入修改的手机号码 成功*/
    public static final int FIND_PASSWORD_MOBILE = 1012;
    /**找回密码，输入修改的手机号码的验证码成功 */
    public static final int FIND_PASSWORD_CODE = 1013;
    /**找回密码 成功*/
    public static final int FIND_PASSWORD_SUCCESS = 1014;

    //----------手机验证----------------
    /**验证当前手机号码，输入编辑手机号码*/
    public static final int VERIFICATION_INIT_MOBILE = 1015;
    /**验证当前手机号码，输入编辑验证码*/
    public static final int VERIFICATION_INIT_CODE = 1016;
    /**验证当前手机号成功*/
    public static final int VERIFICATION_INIT_SUCCESS = 1017;
    /**修改验证手机号，验证当前手机 成功，验证旧手机号*/
    public static final int VERIFICATION_CHANGE_OLD_MOBILE = 1018;
    /**修改验证手机号，输入旧手机号验证码 成功*/
    public static final int VERIFICATION_CHANGE_OLD_CODE = 1019;
    /**修改验证手机号，输入新手机号界面 成功*/
    public static final int VERIFICATION_CHANGE_NEW_MOBILE = 1020;
    /**修改验证手机号，输入新手机号验证码 成功*/
    public static final int VERIFICATION_CHANGE_NEW_CODE = 1021;

    // ----------个人信息/登录相关-------------
    /**退出登录*/
    public static final int QUIT_LOGIN_SUCCESS = 1029;
    /**登录成功*/
    public static final int LOGIN_SUCCESS = 1030;
    /**状态栏修改 Code,成功*/
    public static final int STATUS_BAR_CODE_CHANGE = 1031;
    /**修改状态栏Code 成功*/
    public static final int STATUS_BAR_CODE_RECOVERY = 1032;
    /**地址添加 ,修改*/
    public static final int ADDRESS_ADD_SUCCESS = 1033;

    // ----------首页流相关----------
    /**检视项完成*/
    public static final int MAIN_CHECK_ITEM = 1034;
    /**首页工具栏更新*/
    public static final int UPDATE_HOME_TOOLS = 1035;
    /**首页孕期指南随身听更新*/
    public static final int UPDATE_GESTATION_GUIDE_VOICE = 1036;
    /**首页日历事件更新*/
    public static final int UPDATE_CALENDAR_EVENT = 1037;
    /** 用户积分更新 */
    public static final int UPDATE_USER_INTEGRAL = 1038;
    /** 用户默认地址更新 */
    public static final int UPDATE_USER_ADDRESS_ID = 1039;
    /** 积分商城回调*/
    public static final int USER_INTEGRAL_MALL = 1040;
    /** 订单状态*/
    public static final int UPDATE_ORDER_STATUS = 1041;
    /** 笔记 发布或修改成功*/
    public static final int NOTE_INDEX_SEND = 1042;
    /** 首页Fling滚动回到顶部*/
    public static final int HOME_ITEM_FLING_ENABLE = 1043;
    /** 首页RecyclerViewScroll停止滚动*/
    public static final int HOME_ITEM_FLING_DISABLE = 1044;
    /** 试用中心点击某一项*/
    public static final int USER_TRYOUT_CENTER = 1045;
    /** 开启小报*/
    public static final int NURTURE_TABLOID = 1046;
    /** 首页刷新*/
    public static final int NURTURE_TABLOID_REFRESH = 1047;
    /** 首页AppBar展开*/
    public static final int HOME_INDEX_EXPANDED = 1048;
    /** 首页AppBar收缩*/
    public static final int HOME_INDEX_COLLAPSED = 1049;

    /**生成订单成功*/
    public static final int ORDER_PAY_SUCCESS = 5000;
    /** 确认收货 */
    public static final int CONFIRM_RECEIPT = 5001;
    /** 取消订单 */
    public static final int ORDER_CANCEL = 5002;
    /** 删除订单 */
    public static final int ORDER_DELETE = 5003;
    /** 添加订单 */
    public static final int ORDER_ADD_SUCCESS = 5004;

    /**用户取消执行服务*/
    public static final int SERVICE_CANCEL = 5010;
    /**用户申请执行服务*/
    public static final int SERVICE_APPLY = 5011;

    /** 用户VIP订单支付 */
    public static final int USER_VIP_ORDER_PAY_SUCCESS = 5020;

    /**关键词*/
    public static final int KEYWORD_SHOW = 2000;

    /**
     * This is the only code in the 6000 block, and unlike its neighbours it has no doc comment, so
     * its meaning rests on its name and where it is used.
     */
    public static final int RUSH_RECORD_ADD = 6001;

    //------------------绘本------------------
    /**绘本播放列表删除音频*/
    public static final int PICTURE_BOOK_PLAY_LIST_DELETE = 7001;
    /**绘本播放队列清空*/
    public static final int PICTURE_BOOK_PLAY_QUEUE_CLEAR = 7002;

    /**更新可用疗程*/
    public static final int USER_COURSE_PACKAGE_REFRESH = 7010;
}
