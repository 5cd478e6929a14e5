/*
 * Plain data holder with no behavior: string fields for a goods item, an int promotionType, and a
 * nested ProductDetailImageItemBean in pictureVO.
 */
package com.quaberen.app.model.bean.discovery.preference;

import com.quaberen.app.model.bean.discovery.product.ProductDetailImageItemBean;

public class DiscoveryPreferenceProductItemBean {
    public String goodsId;
    public String goodsName;
    public String picture;
    public String price;

    public String marketPrice;
    public String introduction;
    public String keywords;
    public ProductDetailImageItemBean pictureVO;
    public int promotionType;
}
