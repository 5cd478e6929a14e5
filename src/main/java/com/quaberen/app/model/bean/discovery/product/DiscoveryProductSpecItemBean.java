/*
 * Holds one spec value, made up of an int id, a name and an enable flag, which writeToParcel
 * parcels in that order and the Parcel constructor reads back in the same order.
 */
package com.quaberen.app.model.bean.discovery.product;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoveryProductSpecItemBean implements Parcelable {
    public int specValueId;
    public String specValueName;

    public boolean enable;

    public DiscoveryProductSpecItemBean() {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.specValueId);
        dest.writeString(this.specValueName);
        // Parcel has no boolean write here, so the flag goes out as one byte: 1 for true and 0 for
        // false.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
    }

    protected DiscoveryProductSpecItemBean(Parcel in) {
        this.specValueId = in.readInt();
        this.specValueName = in.readString();
        // Any nonzero byte reads back as true, so only a written 0 gives false.
        this.enable = in.readByte() != 0;
    }

    public static final Creator<DiscoveryProductSpecItemBean> CREATOR =
            new Creator<DiscoveryProductSpecItemBean>() {
                @Override
                public DiscoveryProductSpecItemBean createFromParcel(Parcel source) {
                    return new DiscoveryProductSpecItemBean(source);
                }

                @Override
                public DiscoveryProductSpecItemBean[] newArray(int size) {
                    return new DiscoveryProductSpecItemBean[size];
                }
            };
}
