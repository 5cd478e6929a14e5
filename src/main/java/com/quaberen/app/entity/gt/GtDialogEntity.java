/*
 * Holds the captcha start-up reply: a success flag plus the gt and challenge strings used to
 * initialise the captcha.
 */
package com.quaberen.app.entity.gt;

/**
 * 极验初始化参数（user/jiValidate）。success 1 means the captcha server is up.
 */
public class GtDialogEntity {

    private int success;
    private String gt;
    private String challenge;

    public int getSuccess() {
        return success;
    }

    public String getGt() {
        return gt;
    }

    public String getChallenge() {
        return challenge;
    }
}
