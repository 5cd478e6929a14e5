/*
 * Parcelable model of one effect category: writeToParcel writes effect_id and then effect_name,
 * and the Parcel constructor reads them in that order so CREATOR can rebuild the object.
 */
package com.quaberen.app.model.tool;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 营养食谱的一个功效分类。It is Parcelable so the list can be handed to the category page.
 */
public class RecipeEffectsBean implements Parcelable {
    public int effect_id;
    public String effect_name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without swapping the reads would misread the int and the
        // string.
        dest.writeInt(this.effect_id);
        dest.writeString(this.effect_name);
    }

    protected RecipeEffectsBean(Parcel in) {
        this.effect_id = in.readInt();
        this.effect_name = in.readString();
    }

    public static final Creator<RecipeEffectsBean> CREATOR = new Creator<RecipeEffectsBean>() {
        @Override
        public RecipeEffectsBean createFromParcel(Parcel source) {
            return new RecipeEffectsBean(source);
        }

        @Override
        public RecipeEffectsBean[] newArray(int size) {
            // Lets the framework allocate typed arrays when it unparcels several of these at once.
            return new RecipeEffectsBean[size];
        }
    };
}
