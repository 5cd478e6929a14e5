/*
 * Extends MotherCourseItemBean with a selection flag, a cart id and an item type, and makes the
 * whole object Parcelable. writeToParcel lets the parent write its fields first and then appends
 * selected, cartId and itemType. The Parcel constructor reads them back in the same order after
 * super(in). Android uses CREATOR to rebuild instances and arrays from a Parcel.
 */
package com.quaberen.app.model.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaberen.app.model.bean.mother.MotherCourseItemBean;

/**
 * 我的课程包Item
 */
public class UserCoursePackageItemBean extends MotherCourseItemBean implements Parcelable {

    /**
     * Stored in the parcel as one byte, 1 for true and 0 for false.
     */
    public boolean	selected;
    public String	cartId;
    /**
     * Returned by getItemType in place of whatever the parent reports.
     */
    public int      itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must go first because the Parcel constructor calls super(in) before
        // reading this class's fields, and any other order would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.cartId);
        dest.writeInt(this.itemType);
    }

    public UserCoursePackageItemBean() {
    }

    protected UserCoursePackageItemBean(Parcel in) {
        super(in);
        // Any non-zero byte reads back as true.
        this.selected = in.readByte() != 0;
        this.cartId = in.readString();
        this.itemType = in.readInt();
    }

    public static final Parcelable.Creator<UserCoursePackageItemBean> CREATOR = new Parcelable.Creator<UserCoursePackageItemBean>() {
        @Override
        public UserCoursePackageItemBean createFromParcel(Parcel source) {
            return new UserCoursePackageItemBean(source);
        }

        @Override
        public UserCoursePackageItemBean[] newArray(int size) {
            return new UserCoursePackageItemBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints only fields inherited from MotherCourseItemBean, so selected, cartId and itemType
        // do not appear.
        return "UserCoursePackageItemBean{" +
                "status=" + status +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", price='" + price + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", type=" + type +
                ", catId='" + catId + '\'' +
                ", catName='" + catName + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", intro='" + intro + '\'' +
                ", tags='" + tags + '\'' +
                ", virtualSaleCount=" + virtualSaleCount +
                ", virtualPlayCount=" + virtualPlayCount +
                ", coupons=" + coupons +
                ", use_coupon=" + use_coupon +
                ", courseMediaCount=" + courseMediaCount +
                ", index=" + index +
                ", total=" + total +
                ", showTag=" + showTag +
                '}';
    }
}
