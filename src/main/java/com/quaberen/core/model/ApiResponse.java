package com.quaberen.core.model;

import java.io.Serializable;

/**
 * Server reply: {"code": 0, "msg": "...", "data": {...}}. code 0 means success; data is typed by
 * the callback's generic argument and may be null.
 */
public class ApiResponse<T> implements Serializable {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** Same text as getMsg(). */
    public String getMessage() {
        return msg;
    }
}
