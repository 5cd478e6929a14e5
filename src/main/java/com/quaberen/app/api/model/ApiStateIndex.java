/*
 * Each of the three constructors extends the previous one's arguments: status alone, then the two
 * times, then baby_sex. Arguments always follow field order.
 */
package com.quaberen.app.api.model;

/**
 * 按用户状态取首页数据：状态、起止时间（秒，字符串）与宝宝性别。Fields not given stay null.
 */
public class ApiStateIndex {
    private String status;
    private String schedule_time;
    private String current_time;
    private String baby_sex;

    public ApiStateIndex(String status) {
        this.status = status;
    }

    /**
     * schedule_time comes before current_time in the argument list. Both are strings, so passing
     * them in the wrong order still compiles.
     */
    public ApiStateIndex(String status, String schedule_time, String current_time) {
        this.status = status;
        this.schedule_time = schedule_time;
        this.current_time = current_time;
    }

    public ApiStateIndex(String status, String schedule_time, String current_time, String baby_sex) {
        this.status = status;
        this.schedule_time = schedule_time;
        this.current_time = current_time;
        this.baby_sex = baby_sex;
    }
}
