/*
 * One line of an order, made of a sku id, a promotion type and id, and a quantity, all ints and
 * parcelable for passing between Android components. ApiOrderConfirm writes and reads it as a
 * typed list, so its CREATOR is what rebuilds each entry there.
 */
package com.quaberen.app.model.http.bean.discovery;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiOrderConfirmGoodsItem implements Parcelable {
    public int skuId;
    public int promotionType;
    public int promotionId;
    public int num;

    public ApiOrderConfirmGoodsItem() {
    }

    public ApiOrderConfirmGoodsItem(int skuId, int promotionType, int promotionId, int num) {
        this.skuId = skuId;
        this.promotionType = promotionType;
        this.promotionId = promotionId;
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.skuId);
        dest.writeInt(this.promotionType);
        dest.writeInt(this.promotionId);
        dest.writeInt(this.num);
    }

    /**
     * Reads the four ints in the order writeToParcel wrote them. Because all four are ints, a
     * mismatch would not fail but would silently swap values, for example putting num into
     * promotionId.
     */
    protected ApiOrderConfirmGoodsItem(Parcel in) {
        this.skuId = in.readInt();
        this.promotionType = in.readInt();
        this.promotionId = in.readInt();
        this.num = in.readInt();
    }

    public static final Parcelable.Creator<ApiOrderConfirmGoodsItem> CREATOR = new Parcelable.Creator<ApiOrderConfirmGoodsItem>() {
        @Override
        public ApiOrderConfirmGoodsItem createFromParcel(Parcel source) {
            return new ApiOrderConfirmGoodsItem(source);
        }

        @Override
        public ApiOrderConfirmGoodsItem[] newArray(int size) {
            return new ApiOrderConfirmGoodsItem[size];
        }
    };
}
