/*
 * Carries two strings, coId and companyName, and can be written to and rebuilt from an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the two strings in the same order,
 * and CREATOR is what the platform calls to rebuild single instances and arrays.
 */
package com.quaberen.app.model.bean.discovery;

import android.os.Parcel;
import android.os.Parcelable;

public class LogisticsCompanyItemBean implements Parcelable {

    public String coId;
    public String companyName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coId);
        dest.writeString(this.companyName);
    }

    public LogisticsCompanyItemBean() {
    }

    /**
     * Reads coId before companyName to mirror writeToParcel; swapping either side would put each
     * value into the other field.
     */
    protected LogisticsCompanyItemBean(Parcel in) {
        this.coId = in.readString();
        this.companyName = in.readString();
    }

    public static final Parcelable.Creator<LogisticsCompanyItemBean> CREATOR = new Parcelable.Creator<LogisticsCompanyItemBean>() {
        @Override
        public LogisticsCompanyItemBean createFromParcel(Parcel source) {
            return new LogisticsCompanyItemBean(source);
        }

        @Override
        public LogisticsCompanyItemBean[] newArray(int size) {
            return new LogisticsCompanyItemBean[size];
        }
    };
}
