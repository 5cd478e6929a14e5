/*
 * WeChat pay parameters, all held as strings.
 */
package com.quaberen.app.model.bean.mother;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付信息
 */

public class WeChatPayInfoBean {

    public String appid;
    public String partnerid;
    public String sign;
    public String prepayid;
    public String noncestr;
    /**
     * package is a Java keyword, so the JSON key package is mapped onto payPackage.
     */
    @SerializedName(value = "package")
    public String payPackage;
    public String timestamp;
}
