/*
 * Describes one SKU of a goods item: ids, name, attribute strings, prices as strings, stock,
 * limits, discount data, a quantity, and an optional image read from the JSON key pictureVo. Gson
 * fills it, and the stock and price accessors wrap the public fields. It can be written to and
 * rebuilt from an Android Parcel, both alone as DiscoveryProductDetailBean.defaultSku and inside
 * that bean's goodsSku list. toString prints every field.
 */
package com.quaberen.app.model.bean.discovery.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DiscoveryProductSkuItemBean implements Parcelable {
    public int skuId;
    public int goodsId;
    public String skuName;
    public String attrValueItems;
    public String attrValueItemsFormat;
    public String marketPrice;
    public String price;
    public int stock;
    public String discountName;
    public int limitNum;
    public int discountId;
    public String discount;
    public String discountGoodsId;
    public int num;

    @SerializedName("pictureVo")
    public ProductDetailImageItemBean image;

    /**
     * Plain accessor for the public stock field; the setter stores any int as given, negatives
     * included.
     */
    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Price stays a String, so callers get exactly what Gson or the setter stored, including null.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * num is written right after stock and ahead of discountName even though it is declared last,
     * and the constructor reads it at that same position. The image goes last with its class name,
     * so a null image round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.skuId);
        dest.writeInt(this.goodsId);
        dest.writeString(this.skuName);
        dest.writeString(this.attrValueItems);
        dest.writeString(this.attrValueItemsFormat);
        dest.writeString(this.marketPrice);
        dest.writeString(this.price);
        dest.writeInt(this.stock);
        dest.writeInt(this.num);
        dest.writeString(this.discountName);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.discountId);
        dest.writeString(this.discount);
        dest.writeString(this.discountGoodsId);
        dest.writeParcelable(this.image, flags);
    }

    public DiscoveryProductSkuItemBean() {
    }

    protected DiscoveryProductSkuItemBean(Parcel in) {
        this.skuId = in.readInt();
        this.goodsId = in.readInt();
        this.skuName = in.readString();
        this.attrValueItems = in.readString();
        this.attrValueItemsFormat = in.readString();
        this.marketPrice = in.readString();
        this.price = in.readString();
        this.stock = in.readInt();
        this.num = in.readInt();
        this.discountName = in.readString();
        this.limitNum = in.readInt();
        this.discountId = in.readInt();
        this.discount = in.readString();
        this.discountGoodsId = in.readString();
        // Uses ProductDetailImageItemBean's class loader to resolve the class name that
        // writeParcelable stored.
        this.image = in.readParcelable(ProductDetailImageItemBean.class.getClassLoader());
    }

    public static final Creator<DiscoveryProductSkuItemBean> CREATOR = new Creator<DiscoveryProductSkuItemBean>() {
        @Override
        public DiscoveryProductSkuItemBean createFromParcel(Parcel source) {
            return new DiscoveryProductSkuItemBean(source);
        }

        @Override
        public DiscoveryProductSkuItemBean[] newArray(int size) {
            return new DiscoveryProductSkuItemBean[size];
        }
    };

    /**
     * Each String field is wrapped in single quotes, so a null shows as 'null'; image prints
     * through Object's default toString because ProductDetailImageItemBean does not override it.
     */
    @Override
    public String toString() {
        return "DiscoveryProductSkuItemBean{" +
                "skuId=" + skuId +
                ", goodsId=" + goodsId +
                ", skuName='" + skuName + '\'' +
                ", attrValueItems='" + attrValueItems + '\'' +
                ", attrValueItemsFormat='" + attrValueItemsFormat + '\'' +
                ", marketPrice='" + marketPrice + '\'' +
                ", price='" + price + '\'' +
                ", stock=" + stock +
                ", discountName='" + discountName + '\'' +
                ", limitNum=" + limitNum +
                ", discountId=" + discountId +
                ", discount='" + discount + '\'' +
                ", discountGoodsId='" + discountGoodsId + '\'' +
                ", num=" + num +
                ", image=" + image +
                '}';
    }
}
