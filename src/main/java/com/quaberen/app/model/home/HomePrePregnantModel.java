/*
 * Carries the last-period date, period length and cycle; multiply lastDate by 1000 before using
 * millisecond date APIs.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 备孕信息：末次月经日期（秒）、经期长度与周期天数。
 */
public class HomePrePregnantModel extends BaseModel {
    public long lastDate;
    public int length;
    public int cycle;
}
