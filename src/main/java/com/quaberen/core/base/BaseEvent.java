package com.quaberen.core.base;

/**
 * 事件基类：code 区分事件，value 为附带的字符串（可为 null）。
 * 子类可以只靠类型区分，这时 code 为 0。
 */
public class BaseEvent {

    private int code;
    private String value;

    public BaseEvent() {
    }

    public BaseEvent(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
