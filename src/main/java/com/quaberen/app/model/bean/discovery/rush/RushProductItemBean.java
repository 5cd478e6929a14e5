/*
 * Describes one product in a discount slot; prices, discounts and units are strings, while stock
 * counts and status codes are ints.
 */
package com.quaberen.app.model.bean.discovery.rush;

import com.quaberen.app.model.bean.discovery.product.ProductDetailImageItemBean;

public class RushProductItemBean {
    public String discountId;
    public String goodsId;
    public String goodsName;
    public String discountPrice;
    public String marketPrice;
    public int goodsNum;
    public int goodsNumRest;
    public String price;
    public String discount;
    public String introduction;
    public int promotionType;
    public int isCashDiscount;
    public String cash;
    public int actStatus;
    public String discountGoodsId;
    public String skuId;
    public String goodsUnit;
    /**
     * The image reuses the product detail image bean rather than a plain URL string.
     */
    public ProductDetailImageItemBean albumPictureVO;
}
