/*
 * Each constructor sets one field and leaves the other null, so an instance carries either uid or
 * baby.
 */
package com.quaberen.app.api.model;

/**
 * 取用户信息（uid）或更新宝宝信息（baby）。
 */
public class ApiUserInfo {
    private String uid;
    private ApiBabyInfo baby;

    public ApiUserInfo(String uid) {
        this.uid = uid;
    }

    public ApiUserInfo(ApiBabyInfo baby) {
        this.baby = baby;
    }
}
