/*
 * Gson target for the points mall home screen, holding the user's identity and points, a
 * CommonListItem of products, scrolling items and banners. With no SerializedName annotations,
 * each field name must match its JSON key exactly.
 */
package com.quaberen.app.model.bean.integral.mall;

import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.tryout.TryoutMarqueeItemBean;
import com.quaberen.app.model.bean.user.UserGroupBean;

import java.util.List;

/**
 * 积分商城首页
 */

public class IntegralMallIndexBean {
    public String uid;
    public String nickname;
    public String photo;
    public int integral;
    public UserGroupBean group;
    public CommonListItem<IntegralMallProductItemBean> exchangePage;
    public List<TryoutMarqueeItemBean> rollData;
    public int is_sgin_in;
    public int my_product_num;
    public List<BannerItemBean> posterList;
}
