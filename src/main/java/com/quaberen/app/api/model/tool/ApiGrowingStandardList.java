/*
 * Holds three public, mutable request values, a sex code, a query type and a long date timestamp,
 * all set by the constructor.
 */
package com.quaberen.app.api.model.tool;

/**
 * 成长标准参数列表
 */
public class ApiGrowingStandardList {

    public int sex;//  	婴儿性别
    public int type;//	查询的类型
    public long date;//  	婴儿日期的时间戳

    public ApiGrowingStandardList(int sex, int type, long date) {
        this.sex = sex;
        this.type = type;
        this.date = date;
    }
}
