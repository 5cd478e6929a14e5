/*
 * Gson target for one points-exchange order, combining the item, its code and its times with a
 * flat copy of the delivery address fields.
 */
package com.quaberen.app.model.bean.integral.order;

public class IntegralOrderDetailBean {
    public String id;
    public String code;
    public int type;
    public String name;
    public String smallPicture;
    public String instruction;
    public String useMethod;
    public String useCondition;
    public int status;
    public int sourceId;
    public int source;
    public long createTime;
    public long expiryTime;
    /**
     * integral is a string here, unlike the int points fields in the mall beans, so it cannot be
     * compared numerically without parsing.
     */
    public String integral;

    public String consignee;
    public String mobile;
    public String consigneeId;
    public String province;
    public String city;
    public String county;
    public String address;
    public int uid;
}
