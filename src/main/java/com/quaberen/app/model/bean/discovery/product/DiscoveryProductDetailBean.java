/*
 * Aggregates a product's detail: prices and counts, text fields, SKU and spec lists, four image
 * lists, an address, a cover picture, a share link and three long times. Gson fills it from JSON
 * and maps the skuVO key onto defaultSku. writeToParcel and the protected Parcel constructor share
 * one fixed field sequence that differs from declaration order. Nested objects are parceled
 * through their own classes: image lists via writeList and readList, single objects via
 * writeParcelable and readParcelable, and SKU and spec lists as typed lists using each element's
 * CREATOR.
 */
package com.quaberen.app.model.bean.discovery.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quaberen.app.model.user.AddressItemBean;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryProductDetailBean implements Parcelable {

    public int promotionType;
    public int actStatus;
    public String statusTab;
    public String goodsId;
    public String goodsName;
    @SerializedName("skuVO")
    public DiscoveryProductSkuItemBean defaultSku;
    public String marketPrice;
    public String price;
    public double shippingFee;
    public int stock;
    public String sales;
    public String producePlace;
    public String keywords;
    public String introduction;
    public String goodsUnit;
    public String description;
    public String discountName;
    public List<DiscoveryProductSkuItemBean> goodsSku;
    public List<DiscoveryProductSpecCateBean> goodsSpec;
    public List<ProductDetailImageItemBean> imgList;
    public List<ProductDetailImageItemBean> detailList;
    public List<ProductDetailImageItemBean> faqList;
    public List<ProductDetailImageItemBean> guideList;
    public AddressItemBean address;
    public ProductDetailImageItemBean pictureVO;
    public String shareUrl;

    public long startTime;
    public long endTime;
    public long serverTime;

    public DiscoveryProductDetailBean() {
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * defaultSku, though declared near the top, is written after pictureVO, and the three times
     * come last; moving or adding a write without the matching read in the constructor shifts
     * every value that follows.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.promotionType);
        dest.writeInt(this.actStatus);
        dest.writeString(this.statusTab);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.marketPrice);
        dest.writeString(this.price);
        dest.writeDouble(this.shippingFee);
        dest.writeInt(this.stock);
        dest.writeString(this.sales);
        dest.writeString(this.producePlace);
        dest.writeString(this.keywords);
        dest.writeString(this.introduction);
        dest.writeString(this.goodsUnit);
        dest.writeString(this.description);
        dest.writeString(this.discountName);
        dest.writeString(this.shareUrl);
        // writeList tags each element with its class so readList can rebuild it, which stores more
        // per element than the typed-list form used for goodsSku and goodsSpec.
        dest.writeList(this.imgList);
        dest.writeList(this.detailList);
        dest.writeList(this.faqList);
        dest.writeList(this.guideList);
        // writeParcelable writes the class name before the object, and a null field is written as
        // a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.address, flags);
        dest.writeParcelable(this.pictureVO, flags);
        dest.writeParcelable(this.defaultSku, flags);
        dest.writeTypedList(this.goodsSku);
        dest.writeTypedList(this.goodsSpec);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.serverTime);
    }

    protected DiscoveryProductDetailBean(Parcel in) {
        this.promotionType = in.readInt();
        this.actStatus = in.readInt();
        this.statusTab = in.readString();
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.marketPrice = in.readString();
        this.price = in.readString();
        this.shippingFee = in.readDouble();
        this.stock = in.readInt();
        this.sales = in.readString();
        this.producePlace = in.readString();
        this.keywords = in.readString();
        this.introduction = in.readString();
        this.goodsUnit = in.readString();
        this.description = in.readString();
        this.discountName = in.readString();
        this.shareUrl = in.readString();
        // Each image list is preset to an empty ArrayList because readList adds into an existing
        // list rather than creating one, so these four fields are non-null right after unparceling
        // even if they were null when written.
        this.imgList = new ArrayList<>();
        // The class loader from ProductDetailImageItemBean lets the parcel find that class when it
        // recreates each element.
        in.readList(this.imgList, ProductDetailImageItemBean.class.getClassLoader());
        this.detailList = new ArrayList<>();
        in.readList(this.detailList, ProductDetailImageItemBean.class.getClassLoader());
        this.faqList = new ArrayList<>();
        in.readList(this.faqList, ProductDetailImageItemBean.class.getClassLoader());
        this.guideList = new ArrayList<>();
        in.readList(this.guideList, ProductDetailImageItemBean.class.getClassLoader());
        this.address = in.readParcelable(AddressItemBean.class.getClassLoader());
        this.pictureVO = in.readParcelable(ProductDetailImageItemBean.class.getClassLoader());
        this.defaultSku = in.readParcelable(DiscoveryProductSkuItemBean.class.getClassLoader());
        // createTypedArrayList returns null for a list written as null, unlike the four image
        // lists above.
        this.goodsSku = in.createTypedArrayList(DiscoveryProductSkuItemBean.CREATOR);
        this.goodsSpec = in.createTypedArrayList(DiscoveryProductSpecCateBean.CREATOR);

        // The three times are read last, matching their position at the end of writeToParcel.
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.serverTime = in.readLong();
    }

    public static final Creator<DiscoveryProductDetailBean> CREATOR =
            new Creator<DiscoveryProductDetailBean>() {
                @Override
                public DiscoveryProductDetailBean createFromParcel(Parcel source) {
                    return new DiscoveryProductDetailBean(source);
                }

                @Override
                public DiscoveryProductDetailBean[] newArray(int size) {
                    return new DiscoveryProductDetailBean[size];
                }
            };
}
