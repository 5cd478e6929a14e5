/*
 * Gson target pairing one mall product with the user's points, its exchange state, a share link
 * and a delivery address.
 */
package com.quaberen.app.model.bean.integral.mall;

import com.quaberen.app.model.user.AddressItemBean;

public class IntegralMallProductDetailBean {
    public int integral;
    public int exchange_status;//2:兑换中，3：已兑换
    public String share_url;
    public IntegralMallProductItemBean exchange;
    public AddressItemBean consignee;
}
