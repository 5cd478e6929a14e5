/*
 * Holds an order-confirmation payload: receiver contact and address strings, a check value, and
 * money amounts kept as strings except for the double shippingFee, plus the list of goods lines.
 * It can be written to and rebuilt from an Android Parcel, with writeToParcel emitting fields in a
 * fixed sequence and the protected Parcel constructor reading them back in that same sequence. The
 * goods list is parceled through DiscoveryOrderProductItemBean's own writeToParcel and CREATOR.
 */
package com.quaberen.app.model.bean.discovery.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiscoveryOrderConfirmInfoBean implements Parcelable {

    public String consigneeId;
    public String receiverMobile;
    public String receiverProvince;
    public String receiverCity;
    public String receiverDistrict;
    public String receiverAddress;
    public String receiverName;
    public String check;
    public String goodsMoney;
    public double shippingFee;
    public String orderMoney;
    public String promotionMoney;
    public String saveMoney;
    public String payMoney;

    public List<DiscoveryOrderProductItemBean> confirmOrderGoodsList;

    public DiscoveryOrderConfirmInfoBean() {

    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * This sequence is a contract with the constructor below: a field written at one position must
     * be read at the same position, or every later read picks up another field's value;
     * shippingFee is the single double among the strings.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consigneeId);
        dest.writeString(this.receiverMobile);
        dest.writeString(this.receiverProvince);
        dest.writeString(this.receiverCity);
        dest.writeString(this.receiverDistrict);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.receiverName);
        dest.writeString(this.check);
        dest.writeString(this.goodsMoney);
        dest.writeDouble(this.shippingFee);
        dest.writeString(this.orderMoney);
        dest.writeString(this.promotionMoney);
        dest.writeString(this.saveMoney);
        dest.writeString(this.payMoney);
        // writeTypedList writes each element through its own writeToParcel without storing class
        // names, and a null list is written as a -1 marker.
        dest.writeTypedList(this.confirmOrderGoodsList);
    }

    protected DiscoveryOrderConfirmInfoBean(Parcel in) {
        this.consigneeId = in.readString();
        this.receiverMobile = in.readString();
        this.receiverProvince = in.readString();
        this.receiverCity = in.readString();
        this.receiverDistrict = in.readString();
        this.receiverAddress = in.readString();
        this.receiverName = in.readString();
        this.check = in.readString();
        this.goodsMoney = in.readString();
        this.shippingFee = in.readDouble();
        this.orderMoney = in.readString();
        this.promotionMoney = in.readString();
        this.saveMoney = in.readString();
        this.payMoney = in.readString();
        // createTypedArrayList rebuilds elements with the element CREATOR and returns null when
        // the list was written as null, so a null list stays null across the trip.
        this.confirmOrderGoodsList = in.createTypedArrayList(DiscoveryOrderProductItemBean.CREATOR);
    }

    public static final Creator<DiscoveryOrderConfirmInfoBean> CREATOR =
            new Creator<DiscoveryOrderConfirmInfoBean>() {
                @Override
                public DiscoveryOrderConfirmInfoBean createFromParcel(Parcel source) {
                    return new DiscoveryOrderConfirmInfoBean(source);
                }

                @Override
                public DiscoveryOrderConfirmInfoBean[] newArray(int size) {
                    return new DiscoveryOrderConfirmInfoBean[size];
                }
            };
}
