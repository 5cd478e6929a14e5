package com.quaberen.app.model.http.bean.discovery;

import java.util.List;

/**
 * No constructor: all fields start null, including photoList.
 */
public class ApiOrderServiceApply {
    /**
     check: 是否已签收
     customerServiceType: 客户服务类型
     photoList: 图片集合
     reason: 申请理由
     receiverMobile: 联系电话
     */
    public String check;
    public String customerServiceType;
    public List<String> photoList;
    public String reason;
    public String receiverMobile;
}
