/*
 * Order-confirmation payload pairing a consigneeId with a list of ApiOrderConfirmGoodsItem
 * entries, parcelable so it can move between Android components. writeToParcel writes the id and
 * then the typed list, and the Parcel constructor, reached through CREATOR, reads them in the same
 * order.
 */
package com.quaberen.app.model.http.bean.discovery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApiOrderConfirm implements Parcelable {
    public String consigneeId;
    public List<ApiOrderConfirmGoodsItem> addOrderGoodList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consigneeId);
        dest.writeTypedList(this.addOrderGoodList);
    }

    public ApiOrderConfirm() {
    }

    protected ApiOrderConfirm(Parcel in) {
        this.consigneeId = in.readString();
        // Relies on ApiOrderConfirmGoodsItem.CREATOR to rebuild each element; a null list written
        // by writeTypedList comes back as null.
        this.addOrderGoodList = in.createTypedArrayList(ApiOrderConfirmGoodsItem.CREATOR);
    }

    public static final Parcelable.Creator<ApiOrderConfirm> CREATOR = new Parcelable.Creator<ApiOrderConfirm>() {
        @Override
        public ApiOrderConfirm createFromParcel(Parcel source) {
            return new ApiOrderConfirm(source);
        }

        @Override
        public ApiOrderConfirm[] newArray(int size) {
            return new ApiOrderConfirm[size];
        }
    };
}
