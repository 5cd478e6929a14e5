package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

/**
 * 一条身高或体重记录。record_type 1 is height (cm), otherwise weight (kg); status is -1 below
 * the normal range, 0 normal and 1 above it.
 */
public class ToolHeightWeightItemBean extends BaseModel {
    public int record_type;
    public String record_value;
    public int status;
    public String remark;
}
