/*
 * Gson target for one mall product, used in IntegralMallIndexBean's product list and as the
 * exchange field of IntegralMallProductDetailBean.
 */
package com.quaberen.app.model.bean.integral.mall;

import com.quaberen.app.model.bean.tryout.TryoutDetailContentItemBean;
import com.quaberen.app.model.discovery.CommonPictureItemBean;

import java.util.List;

/**
 * 积分列表实体类
 */

public class IntegralMallProductItemBean {
    public String id;
    public String name;
    /**
     * price and freight stay as the strings received, so any arithmetic on them needs parsing
     * first.
     */
    public String price;
    public String freight;
    public int type;//2 ：实体类 ；3：优惠券
    public String smallPicture;
    public int exchangeNum;
    public int status;
    public int num;
    public int integral;
    public String spec;

    public List<CommonPictureItemBean> bigPicture;
    public List<TryoutDetailContentItemBean> content;
    public long createTime;
    public long updateTime;
    public int recommend;
}
