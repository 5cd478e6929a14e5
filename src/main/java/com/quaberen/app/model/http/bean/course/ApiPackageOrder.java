/*
 * Holds a couponMemberId and a list of cart ids, and can be passed between Android components as a
 * Parcel. writeToParcel writes the string and then the string list, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.quaberen.app.model.http.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApiPackageOrder implements Parcelable {

    public String couponMemberId;
    public List<String> cartIdList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponMemberId);
        dest.writeStringList(this.cartIdList);
    }

    public ApiPackageOrder() {
    }

    protected ApiPackageOrder(Parcel in) {
        this.couponMemberId = in.readString();
        // createStringArrayList builds a new ArrayList from the parcel and returns null when a
        // null list was written, so cartIdList can be null after unparcelling.
        this.cartIdList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ApiPackageOrder> CREATOR = new Parcelable.Creator<ApiPackageOrder>() {
        @Override
        public ApiPackageOrder createFromParcel(Parcel source) {
            return new ApiPackageOrder(source);
        }

        @Override
        public ApiPackageOrder[] newArray(int size) {
            return new ApiPackageOrder[size];
        }
    };
}
