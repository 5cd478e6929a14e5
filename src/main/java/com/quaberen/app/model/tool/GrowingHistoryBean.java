/*
 * Paged history model: CommonListItem supplies the paging fields, and each DayEntity groups one
 * day's records.
 */
package com.quaberen.app.model.tool;

import com.quaberen.app.model.bean.common.CommonListItem;

import java.util.List;

/**
 * 成长记录历史的一页：每一天（date 为秒，intro 为宝宝当天的月龄）及那天的身高体重记录。
 */
public class GrowingHistoryBean extends CommonListItem<GrowingHistoryBean.DayEntity> {

    public static class DayEntity {
        /**
         * In seconds, so multiply by 1000 for Java millisecond APIs.
         */
        public long date;
        public String intro;
        public List<ToolHeightWeightItemBean> records;
    }
}
