/*
 * Public string fields for height, weight and remark, set in that order by the constructor and
 * changeable afterwards.
 */
package com.quaberen.app.api.model.tool;

/**
 * 新增成长记录的请求体：身高（cm）、体重（kg）与备注。
 */
public class ApiGrowingAdd {
    public String height;
    public String weight;
    public String remark;

    public ApiGrowingAdd(String height, String weight, String remark) {
        this.height = height;
        this.weight = weight;
        this.remark = remark;
    }
}
