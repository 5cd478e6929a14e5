/*
 * Carries an address action between Android components through a Parcel: an id, the address item
 * and an int type. writeToParcel and the Parcel constructor must keep the same field order, and
 * the platform uses CREATOR to rebuild instances.
 */
package com.quaberen.app.model.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaberen.app.model.user.AddressItemBean;

public class AddressControlBean implements Parcelable {
    public String addressId;
    public AddressItemBean addressItem;
    public int type;

    public AddressControlBean(String addressId, int type, AddressItemBean addressItem) {
        this.addressId = addressId;
        this.type = type;
        this.addressItem = addressItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressId);
        // addressItem may be null; writeParcelable records the null, and readParcelable then
        // returns null.
        dest.writeParcelable(this.addressItem, flags);
        dest.writeInt(this.type);
    }

    /**
     * The no-argument constructor leaves both references null and type zero.
     */
    public AddressControlBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly: addressId first, then addressItem, then type.
     */
    protected AddressControlBean(Parcel in) {
        this.addressId = in.readString();
        // The item's class loader lets the platform locate AddressItemBean's creator when
        // unparcelling.
        this.addressItem = in.readParcelable(AddressItemBean.class.getClassLoader());
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<AddressControlBean> CREATOR = new Parcelable.Creator<AddressControlBean>() {
        @Override
        public AddressControlBean createFromParcel(Parcel source) {
            return new AddressControlBean(source);
        }

        @Override
        public AddressControlBean[] newArray(int size) {
            return new AddressControlBean[size];
        }
    };
}
