/*
 * One product entry with id, name, picture link, market price and the newPersonId and
 * anewPersonPrice values; picture holds the image as a product detail image bean.
 */
package com.quaberen.app.model.bean.discovery.vip;

import com.quaberen.app.model.bean.discovery.product.ProductDetailImageItemBean;

public class UserVipProductItemBean{
    public String goodsId;
    public String goodsName;
    public String goodsPicture;
    public String marketPrice;
    public String newPersonId;
    public String anewPersonPrice;
    public ProductDetailImageItemBean picture;
}
