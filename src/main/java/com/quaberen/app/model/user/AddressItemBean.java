/*
 * Parcelable model of a shipping address. The no-arg constructor allows plain creation and
 * deserialization. writeToParcel writes seven strings and then the default flag, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.quaberen.app.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个收货地址。is_default is 1 for the user's default address. It is Parcelable so it can be
 * passed between the address and order screens.
 */
public class AddressItemBean implements Parcelable {
    public String id;
    public String consignee;
    public String mobile;
    public String province;
    public String city;
    public String county;
    public String address;
    public int is_default;

    public AddressItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in AddressItemBean(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings are written in a row, so reordering one side only would silently swap
        // values such as city and county instead of failing.
        dest.writeString(this.id);
        dest.writeString(this.consignee);
        dest.writeString(this.mobile);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeString(this.address);
        // The int goes last; moving it would shift where every string is read from.
        dest.writeInt(this.is_default);
    }

    /**
     * Reached through CREATOR.createFromParcel below.
     */
    protected AddressItemBean(Parcel in) {
        this.id = in.readString();
        this.consignee = in.readString();
        this.mobile = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        this.address = in.readString();
        this.is_default = in.readInt();
    }

    public static final Creator<AddressItemBean> CREATOR = new Creator<AddressItemBean>() {
        @Override
        public AddressItemBean createFromParcel(Parcel source) {
            return new AddressItemBean(source);
        }

        @Override
        public AddressItemBean[] newArray(int size) {
            // Lets the framework allocate typed arrays of addresses when it unparcels several at
            // once.
            return new AddressItemBean[size];
        }
    };
}
