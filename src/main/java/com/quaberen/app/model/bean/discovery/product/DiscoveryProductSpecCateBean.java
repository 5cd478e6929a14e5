/*
 * Represents one spec category with its selectable values and serves both as a Parcelable and as a
 * multi-type list row whose item type is the type field. Gson fills specList from the key
 * specValueVOList. checkId starts at -1 and is carried through the parcel along with the other
 * scalars.
 */
package com.quaberen.app.model.bean.discovery.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryProductSpecCateBean implements Parcelable, MultiItemEntity {

    public String specId;
    public String specName;
    public int type;

    /**
     * Gson builds this bean through the no-argument constructor, so this -1 survives when the JSON
     * has no checkId key.
     */
    public int checkId = -1;

    @SerializedName(value = "specValueVOList")
    public List<DiscoveryProductSpecItemBean> specList;

    public DiscoveryProductSpecCateBean() {
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specId);
        dest.writeString(this.specName);
        dest.writeInt(this.type);
        dest.writeInt(this.checkId);
        dest.writeList(this.specList);
    }

    protected DiscoveryProductSpecCateBean(Parcel in) {
        this.specId = in.readString();
        this.specName = in.readString();
        this.type = in.readInt();
        this.checkId = in.readInt();
        // Preset to an empty list for readList to fill, so specList is non-null after unparceling
        // even if it was null when written.
        this.specList = new ArrayList<DiscoveryProductSpecItemBean>();
        in.readList(this.specList, DiscoveryProductSpecItemBean.class.getClassLoader());
    }

    public static final Creator<DiscoveryProductSpecCateBean> CREATOR =
            new Creator<DiscoveryProductSpecCateBean>() {
                @Override
                public DiscoveryProductSpecCateBean createFromParcel(Parcel source) {
                    return new DiscoveryProductSpecCateBean(source);
                }

                @Override
                public DiscoveryProductSpecCateBean[] newArray(int size) {
                    return new DiscoveryProductSpecCateBean[size];
                }
            };

    @Override
    public int getItemType() {
        return type;
    }

    @Override public int describeContents() {
        return 0;
    }
}
