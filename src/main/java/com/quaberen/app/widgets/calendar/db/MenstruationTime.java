/*
 * One recorded period, with all times in epoch milliseconds; the helper rewrites cycle and
 * ovulation when a neighbouring period is added or moved.
 */
package com.quaberen.app.widgets.calendar.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 每月经期记录
 */
public class MenstruationTime extends BaseModel {
    public Long id;
    /**
     * 当前月份
     */
    public long date;
    
    /**
     * 开始时间
     */
    public long startTime;
    
    /**
     * 结束时间
     */
    public long endTime;
    
    /**
     * 排卵时间
     */
    public long ovulation;
    
    /**
     *下次月经周期
     */
    public int cycle;
    
    /**
     * 是否爱爱了
     */
    public int love;
    
    /**
     * 经期天数
     */
    public int number;
}
