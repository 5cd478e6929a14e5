/*
 * Describes one course for lists, search results and detail pages. Gson fills it under several
 * alternate JSON names, and it is passed between screens as a Parcelable. getItemType exposes type
 * to the search-list base class, and canUseCoupon derives coupon eligibility. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order.
 */
package com.quaberen.app.model.bean.mother;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quaberen.app.model.bean.home.search.SearchItemTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 */

public class MotherCourseItemBean extends SearchItemTypeBean implements Parcelable {

    public int status;//0：预约 1:已上线
    public String id;
    public String title;//标题
    public String price;//售价
    public String thumb;//封面图
    @SerializedName(value = "originalPrice", alternate = "original_price")
    public String originalPrice;//原价
    /**
     * Any of four keys can fill type; if several are present, Gson keeps the last one read.
     */
    @SerializedName(value = "type", alternate = {"use_card", "areaId", "showType"})
    public int type;//类型 0：普通课程，1：绘本课程   2、预约
    public String catId;//课程分类
    public String catName;//课程分类名称
    @SerializedName(value = "subTitle", alternate = "sub_title")
    public String subTitle;//副标题
    public String intro;//课程简介
    public String tags;//标签
    @SerializedName(value = "virtualSaleCount", alternate = "sale_count")
    public int virtualSaleCount;//虚拟销量
    public int virtualPlayCount;//虚拟播放量
    public int use_coupon;//是否可用优惠券;  1:可用 ; 0:不可用
    public List<CouponBean> coupons;
    public int courseMediaCount;
    public int index;// 0表示全部更新,其余表示更新到第几集
    public int total;//课程总集数
    public boolean showTag;//控制显示是预约还是立即订阅

    @Override
    public int getItemType() {
        // Returns type as the view type, so the same JSON value that marks the course kind also
        // picks its layout.
        return type;
    }

    public boolean canUseCoupon() {
        // A positive use_coupon flag or at least one listed coupon is enough. With use_coupon 0
        // and coupons null, the result is false.
        return use_coupon > 0 || (coupons != null && coupons.size() > 0);
    }

    public MotherCourseItemBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here differs from declaration order and must stay matched with the Parcel
        // constructor below, because Parcel values are read back by position.
        dest.writeInt(this.status);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.thumb);
        dest.writeString(this.price);
        dest.writeString(this.originalPrice);
        dest.writeInt(this.type);
        dest.writeString(this.catId);
        dest.writeString(this.catName);
        dest.writeString(this.subTitle);
        dest.writeString(this.intro);
        dest.writeString(this.tags);
        dest.writeInt(this.virtualSaleCount);
        dest.writeInt(this.virtualPlayCount);
        // writeList stores each CouponBean together with its class name, which readList resolves
        // using the class loader passed below. A null list is stored as a -1 count.
        dest.writeList(this.coupons);
        dest.writeInt(this.use_coupon);
        dest.writeInt(this.courseMediaCount);
        dest.writeInt(this.index);
        dest.writeInt(this.total);
        dest.writeByte(this.showTag ? (byte) 1 : (byte) 0);
    }

    protected MotherCourseItemBean(Parcel in) {
        this.status = in.readInt();
        this.id = in.readString();
        this.title = in.readString();
        this.thumb = in.readString();
        this.price = in.readString();
        this.originalPrice = in.readString();
        this.type = in.readInt();
        this.catId = in.readString();
        this.catName = in.readString();
        this.subTitle = in.readString();
        this.intro = in.readString();
        this.tags = in.readString();
        this.virtualSaleCount = in.readInt();
        this.virtualPlayCount = in.readInt();
        // coupons is created before readList fills it, so it is never null after a round trip: a
        // null list written above comes back empty, which leaves canUseCoupon's result unchanged.
        this.coupons = new ArrayList<CouponBean>();
        in.readList(this.coupons, CouponBean.class.getClassLoader());
        this.use_coupon = in.readInt();
        this.courseMediaCount = in.readInt();
        this.index = in.readInt();
        this.total = in.readInt();
        this.showTag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MotherCourseItemBean> CREATOR = new Parcelable.Creator<MotherCourseItemBean>() {
        @Override
        public MotherCourseItemBean createFromParcel(Parcel source) {
            return new MotherCourseItemBean(source);
        }

        @Override
        public MotherCourseItemBean[] newArray(int size) {
            return new MotherCourseItemBean[size];
        }
    };
}
