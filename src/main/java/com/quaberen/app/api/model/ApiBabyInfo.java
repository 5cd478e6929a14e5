/*
 * Carries four baby fields set once in the constructor. There are no getters or setters, so
 * nothing here changes them afterwards.
 */
package com.quaberen.app.api.model;

/**
 * 宝宝信息：名字、性别、生日（秒）与状态（3 为已出生）。
 */
public class ApiBabyInfo {
    private String babyname;
    private int sex;
    private long birthday;
    private int status;

    public ApiBabyInfo(String babyname, int sex, long birthday, int status) {
        this.babyname = babyname;
        this.sex = sex;
        this.birthday = birthday;
        this.status = status;
    }
}
