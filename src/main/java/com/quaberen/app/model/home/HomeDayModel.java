package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 首页当天的宝宝信息：孕周或年龄、身高体重等与发育说明。
 */
public class HomeDayModel extends BaseModel {

    /**
     * Not sent by the server: the end of the day the data was asked for, set by the caller.
     */
    public long endTime;
    public String growth;
    public String height;
    public String weight;
    public String volume;
    public YearMonthDaysEntity yearMonthDays;

    /**
     * The baby's age as years, months and days after birth, or as weeks and days in pregnancy.
     */
    public static class YearMonthDaysEntity extends BaseModel {
        public int year;
        public int month;
        public int week;
        public int day;
    }
}
