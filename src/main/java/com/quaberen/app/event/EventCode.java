/*
 * Holds integer event codes as hex constants in loose bands. Registration, password, phone-number
 * and login steps sit in the 0x1000 range, and status-bar changes sit at 0x2000. No two constants
 * share a value, so a receiver can tell every code apart with a switch.
 */
package com.quaberen.app.event;

/**
 * des: 事件编码
 */
public class EventCode {

    //注册
    public static final int REGISTER_MOBILE = 0x1000;
    public static final int REGISTER_CODE = 0x1001;
    public static final int REGISTER_SUCCESS = 0x1002;

    //修改密码
    public static final int CHANGE_PASSWORD_OLD = 0x1005;
    public static final int CHANGE_PASSWORD_SUCCESS = 0x1006;

    //找回密码
    public static final int FIND_PASSWORD_MOBILE = 0x1007;
    public static final int FIND_PASSWORD_CODE = 0x1008;
    public static final int FIND_PASSWORD_SUCCESS = 0x1009;

    //更换手机号
    //更改验证：老手机号
    public static final int VERIFICATION_CHANGE_OLD_MOBILE = 0x1013;
    /**
     * The initial-verification codes below, 0x1010 to 0x1012, are numerically lower than these
     * change codes even though they are declared later.
     */
    public static final int VERIFICATION_CHANGE_OLD_CODE = 0x1014;
    //更改验证：新手机号
    public static final int VERIFICATION_CHANGE_NEW_MOBILE = 0x1015;
    public static final int VERIFICATION_CHANGE_NEW_CODE = 0x1016;

    //初始验证：手机号
    public static final int VERIFICATION_INIT_MOBILE = 0x1010;
    public static final int VERIFICATION_INIT_CODE = 0x1011;
    //验证完成
    public static final int VERIFICATION_INIT_SUCCESS = 0x1012;

    //登录成功
    public static final int LOGIN_SUCCESS = 0x1100;

    //状态栏修改
    public static final int STATUS_BAR_CODE_CHANGE = 0x2000;
    public static final int STATUS_BAR_CODE_RECOVERY = 0x2001;

}
