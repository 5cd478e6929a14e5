/*
 * Section row for a height and weight list. The header constructor sets the text and the date,
 * while the record constructor leaves date at 0.
 */
package com.quaberen.app.model.tool;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 身高体重记录列表的一行：日期头（date 为秒，header 为说明文字）或一条记录。
 */
public class ToolHeightWeightSectionBean extends SectionEntity<ToolHeightWeightItemBean> {

    public long date;

    public ToolHeightWeightSectionBean(boolean isHeader, String header, long date) {
        super(isHeader, header);
        this.date = date;
    }

    /**
     * date stays 0 for record rows.
     */
    public ToolHeightWeightSectionBean(ToolHeightWeightItemBean t) {
        super(t);
    }
}
