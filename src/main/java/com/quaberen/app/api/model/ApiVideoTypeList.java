/*
 * Wraps one int type, set by the constructor with no range check.
 */
package com.quaberen.app.api.model;

/**
 * 按类型加载视频列表。
 */
public class ApiVideoTypeList {
    private int type;

    public ApiVideoTypeList(int type) {
        this.type = type;
    }
}
