package com.quaberen.app.model.event;

import com.quaberen.core.base.BaseEvent;

/**
 * 注册、找回密码与手机验证流程的下一步事件，code 取自 EventCode。
 */
public class RegisterEvent extends BaseEvent {

    /**
     * Set only by the four-argument form; null otherwise.
     */
    public String mobile;
    public String smsCode;
    public String key;

    /**
     * value goes to BaseEvent, e.g. the checked old password for CHANGE_PASSWORD_OLD.
     */
    public RegisterEvent(int code, String value) {
        super(code, value);
    }

    /**
     * Carries the mobile number, the SMS code and the SMS key on to the next step. Any of them
     * may be null.
     */
    public RegisterEvent(int code, String mobile, String smsCode, String key) {
        super(code, null);
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.key = key;
    }
}
