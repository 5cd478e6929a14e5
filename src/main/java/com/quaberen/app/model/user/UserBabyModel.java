package com.quaberen.app.model.user;

import com.quaberen.core.model.BaseModel;

/**
 * 用户的宝宝状态。status is 0 when not set, 2 in pregnancy (birthday is then the due date) and
 * 3 after birth; birthday is Unix seconds.
 */
public class UserBabyModel extends BaseModel {
    public int status;
    public long birthday;
    public int sex;
    public String babyname;
    public UserInfoModel.PhotoEntity photo;
}
