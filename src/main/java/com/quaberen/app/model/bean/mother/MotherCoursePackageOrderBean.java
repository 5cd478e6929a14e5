/*
 * Order preview for a course package, holding the check value, the coupon count, the included
 * courses and the price strings. It is parcelled so it can be passed in an Intent or Bundle.
 */
package com.quaberen.app.model.bean.mother;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaberen.app.model.bean.user.UserCoursePackageItemBean;

import java.util.List;

public class MotherCoursePackageOrderBean implements Parcelable {
    public String check;
    public int couponCount;
    public List<UserCoursePackageItemBean> courseList;
    public String coursePrices;
    public String couponDeduction;
    public String price;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor field by field; inserting a field
        // on only one side shifts every later value.
        dest.writeString(this.check);
        dest.writeInt(this.couponCount);
        // courseList is written with writeTypedList and read back through
        // UserCoursePackageItemBean.CREATOR, so its elements carry no class name and a null list
        // comes back as null.
        dest.writeTypedList(this.courseList);
        dest.writeString(this.coursePrices);
        dest.writeString(this.couponDeduction);
        dest.writeString(this.price);
    }

    public MotherCoursePackageOrderBean() {
    }

    protected MotherCoursePackageOrderBean(Parcel in) {
        this.check = in.readString();
        this.couponCount = in.readInt();
        this.courseList = in.createTypedArrayList(UserCoursePackageItemBean.CREATOR);
        this.coursePrices = in.readString();
        this.couponDeduction = in.readString();
        this.price = in.readString();
    }

    public static final Parcelable.Creator<MotherCoursePackageOrderBean> CREATOR = new Parcelable.Creator<MotherCoursePackageOrderBean>() {
        @Override
        public MotherCoursePackageOrderBean createFromParcel(Parcel source) {
            return new MotherCoursePackageOrderBean(source);
        }

        @Override
        public MotherCoursePackageOrderBean[] newArray(int size) {
            return new MotherCoursePackageOrderBean[size];
        }
    };
}
