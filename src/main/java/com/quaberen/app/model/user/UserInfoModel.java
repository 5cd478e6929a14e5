package com.quaberen.app.model.user;

import com.quaberen.app.model.bean.user.UserGroupBean;
import com.quaberen.app.model.bean.user.UserYearCardBean;
import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 登录用户的资料：账号、头像、宝宝状态、默认地址、年卡、等级与各项计数。
 */
public class UserInfoModel extends BaseModel {
    public String uid;
    public String token;
    public String nickname;
    public String mobile;
    public String signature;
    public PhotoEntity photo;
    public UserBabyModel baby;
    /**
     * 默认收货地址，null when none is set.
     */
    public AddressItemBean consignee;
    /**
     * 课程年卡，null when the user has none.
     */
    public UserYearCardBean course_card;
    public UserGroupBean group;
    public int messageNum;
    public int coupon_noread;
    public int notes_count;
    public int follows_count;
    public int fans_count;
    /**
     * 1 when there are new fans since the last look.
     */
    public int fans_change;
    public int total_integral;
    public int today_integral;
    /**
     * 1 when the points changed since the last look.
     */
    public int integral_change;
    /**
     * 1 asks the user to bind a mobile number.
     */
    public int toastNeed;
    public List<String> push_tags;

    /**
     * 头像，medium is the medium-size picture.
     */
    public static class PhotoEntity extends BaseModel {
        public String medium;
    }
}
