/*
 * Holds four strings describing one picture, picId, picName, picSpec and picCover, and is parceled
 * so the other beans can nest it both in single fields and in lists. writeToParcel and the Parcel
 * constructor handle the strings in declaration order, and CREATOR rebuilds single instances and
 * arrays.
 */
package com.quaberen.app.model.bean.discovery.product;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductDetailImageItemBean implements Parcelable {
    public String picId;
    public String picName;
    public String picSpec;
    public String picCover;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picId);
        dest.writeString(this.picName);
        dest.writeString(this.picSpec);
        dest.writeString(this.picCover);
    }

    public ProductDetailImageItemBean() {
    }

    /**
     * Must read the four strings in the order writeToParcel wrote them; writeString and readString
     * keep a null string as null.
     */
    protected ProductDetailImageItemBean(Parcel in) {
        this.picId = in.readString();
        this.picName = in.readString();
        this.picSpec = in.readString();
        this.picCover = in.readString();
    }

    public static final Parcelable.Creator<ProductDetailImageItemBean> CREATOR = new Parcelable.Creator<ProductDetailImageItemBean>() {
        @Override
        public ProductDetailImageItemBean createFromParcel(Parcel source) {
            return new ProductDetailImageItemBean(source);
        }

        @Override
        public ProductDetailImageItemBean[] newArray(int size) {
            return new ProductDetailImageItemBean[size];
        }
    };
}
