/*
 * Describes one goods line within an order: identifiers, SKU and promotion data, quantities,
 * prices as strings, a thumbnail, status codes and long timestamps. Gson fills it from JSON, with
 * @SerializedName remapping three keys. It can also be written to and rebuilt from an Android
 * Parcel, and writeToParcel and the Parcel constructor must walk the fields in the same sequence.
 * DiscoveryOrderConfirmInfoBean reuses this CREATOR to rebuild its goods list.
 */
package com.quaberen.app.model.bean.discovery.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DiscoveryOrderProductItemBean implements Parcelable {

    public String goodsId;
    public String goodsName;
    public int skuId;
    public String skuName;
    public int limitNum;
    public int promotionId;
    public int promotionType;
    public int orderStatus;
    public int num;
    public int stock;
    public String marketPrice;
    /**
     * Gson fills money from either a money or a price key in the JSON; serializing always writes
     * it under money.
     */
    @SerializedName(value = "money", alternate = "price")
    public String money;
    public String goodsMoney;
    /**
     * The JSON key picCoverSmall lands in thumb.
     */
    @SerializedName("picCoverSmall")
    public String thumb;
    public String discountName;
    public int paymentType;

    /**
     * The JSON key refundStatus lands in serviceStatus; no field here is named refundStatus.
     */
    @SerializedName(value = "refundStatus")
    public int serviceStatus;

    public long shippingTime;
    public long autoFinishTime;
    public long signTime;
    public String orderGoodsExpressId;
    public String orderGoodsId;

    public DiscoveryOrderProductItemBean() {
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Write order differs from declaration order: orderStatus and serviceStatus follow signTime
     * here, and the constructor below reads them at that same spot. A new field must therefore be
     * added at matching positions in both places.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeInt(this.skuId);
        dest.writeString(this.skuName);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.promotionId);
        dest.writeInt(this.promotionType);
        dest.writeInt(this.num);
        dest.writeInt(this.stock);
        dest.writeString(this.marketPrice);
        dest.writeString(this.money);
        dest.writeString(this.goodsMoney);
        dest.writeString(this.thumb);
        dest.writeString(this.discountName);
        dest.writeInt(this.paymentType);
        dest.writeLong(this.shippingTime);
        dest.writeLong(this.autoFinishTime);
        dest.writeLong(this.signTime);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.serviceStatus);
        dest.writeString(this.orderGoodsExpressId);
        dest.writeString(this.orderGoodsId);
    }

    protected DiscoveryOrderProductItemBean(Parcel in) {
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.skuId = in.readInt();
        this.skuName = in.readString();
        this.limitNum = in.readInt();
        this.promotionId = in.readInt();
        this.promotionType = in.readInt();
        this.num = in.readInt();
        this.stock = in.readInt();
        this.marketPrice = in.readString();
        this.money = in.readString();
        this.goodsMoney = in.readString();
        this.thumb = in.readString();
        this.discountName = in.readString();
        this.paymentType = in.readInt();
        // The three times are read as longs, the same width they were written with; reading one as
        // an int would misalign every field after it.
        this.shippingTime = in.readLong();
        this.autoFinishTime = in.readLong();
        this.signTime = in.readLong();
        this.orderStatus = in.readInt();
        this.serviceStatus = in.readInt();
        this.orderGoodsExpressId = in.readString();
        this.orderGoodsId = in.readString();
    }

    public static final Creator<DiscoveryOrderProductItemBean> CREATOR =
            new Creator<DiscoveryOrderProductItemBean>() {
                @Override
                public DiscoveryOrderProductItemBean createFromParcel(Parcel source) {
                    return new DiscoveryOrderProductItemBean(source);
                }

                @Override
                public DiscoveryOrderProductItemBean[] newArray(int size) {
                    return new DiscoveryOrderProductItemBean[size];
                }
            };
}
