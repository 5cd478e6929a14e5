/*
 * A course coupon's name, type, face value, discount and description, parcelled so it can travel
 * in an Intent or Bundle. It also appears nested in CouponItemBean and in the course beans' coupon
 * lists.
 */
package com.quaberen.app.model.bean.mother;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程优惠券
 */


public class CouponBean implements Parcelable {

    public int denomination;
    public String couponDesc;
    public String couponName;
    public int couponType;
    public String id;
    public int discount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order (id, name, type, denomination, discount, description) differs from the
        // field declaration order. Only the match with the Parcel constructor matters, so a new
        // field must be added at the same position on both sides.
        dest.writeString(this.id);
        dest.writeString(this.couponName);
        dest.writeInt(this.couponType);
        dest.writeInt(this.denomination);
        dest.writeInt(this.discount);
        dest.writeString(this.couponDesc);
    }

    public CouponBean() {
    }

    protected CouponBean(Parcel in) {
        this.id = in.readString();
        this.couponName = in.readString();
        this.couponType = in.readInt();
        this.denomination = in.readInt();
        this.discount = in.readInt();
        this.couponDesc = in.readString();
    }

    public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
