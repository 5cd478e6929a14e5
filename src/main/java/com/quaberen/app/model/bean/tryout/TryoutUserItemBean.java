/*
 * Holds one winner's id, nickname and mobile as public strings, with no logic.
 */
package com.quaberen.app.model.bean.tryout;

/**
 * 一位中签的试用用户（手机号已打码）。
 */
public class TryoutUserItemBean {
    public String uid;
    public String nickname;
    public String mobile;
}
