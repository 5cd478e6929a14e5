/*
 * Holds one shipment's tracking result (waybill number, carrier code and contact details, delivery
 * state and a list of tracking entries) and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor must visit the fields in the same order,
 * because a Parcel stores values by position rather than by name. CREATOR is the entry point the
 * platform calls to rebuild an instance.
 */
package com.quaberen.app.model.bean.integral.logistic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 物流详情
 */

public class LogisticIndexBean implements Parcelable {
    public String number;//运单号
    public String type;//快递公司编码
    public int deliverystatus;//物流状态，3：签收,4：问题件
    public String issign;//是否签收
    public String expName;//快递公司名称
    public String expSite;//快递公司主页
    public String expPhone;//快递公司电话
    public List<LogisticInfoItemBean> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
        dest.writeString(this.type);
        dest.writeInt(this.deliverystatus);
        dest.writeString(this.issign);
        dest.writeString(this.expName);
        dest.writeString(this.expSite);
        dest.writeString(this.expPhone);
        // writeTypedList records a null list as a -1 count, so createTypedArrayList below returns
        // null for it rather than an empty list.
        dest.writeTypedList(this.list);
    }

    public LogisticIndexBean() {
    }

    protected LogisticIndexBean(Parcel in) {
        this.number = in.readString();
        this.type = in.readString();
        this.deliverystatus = in.readInt();
        this.issign = in.readString();
        this.expName = in.readString();
        this.expSite = in.readString();
        this.expPhone = in.readString();
        this.list = in.createTypedArrayList(LogisticInfoItemBean.CREATOR);
    }

    public static final Parcelable.Creator<LogisticIndexBean> CREATOR = new Parcelable.Creator<LogisticIndexBean>() {
        @Override
        public LogisticIndexBean createFromParcel(Parcel source) {
            return new LogisticIndexBean(source);
        }

        @Override
        public LogisticIndexBean[] newArray(int size) {
            return new LogisticIndexBean[size];
        }
    };
}
