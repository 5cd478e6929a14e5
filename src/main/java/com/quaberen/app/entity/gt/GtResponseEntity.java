/*
 * Holds the challenge, validate and seccode strings from a passed captcha. It has getters only, so
 * the three values are read back exactly as received.
 */
package com.quaberen.app.entity.gt;

/**
 * 极验验证通过后对话框给出的三个值，发短信验证码时交给服务器校验。
 */
public class GtResponseEntity {

    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }
}
