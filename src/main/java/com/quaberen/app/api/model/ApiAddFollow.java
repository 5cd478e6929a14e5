/*
 * Carries one uid, set once in the constructor and never exposed by a getter.
 */
package com.quaberen.app.api.model;

/**
 * 关注 / 取消关注的用户 uid。
 */
public class ApiAddFollow {
    private String uid;

    public ApiAddFollow(String uid) {
        this.uid = uid;
    }
}
