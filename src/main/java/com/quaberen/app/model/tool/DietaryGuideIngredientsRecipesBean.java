/*
 * Model of one recipe cell that is both a multi-type adapter item of type 2 and a Parcelable. The
 * public no-arg constructor lets cells be built on the device. The Parcel constructor reads id,
 * recipe_name, thumb and index in the order writeToParcel wrote them.
 */
package com.quaberen.app.model.tool;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 推荐食材下的一道食谱（名称、图片），在推荐列表里是一格（type 2，两格一行）。index is its position
 * within its ingredient, set on the device; id -1 marks the blank cell that pads an odd row.
 */
public class DietaryGuideIngredientsRecipesBean implements MultiItemEntity, Parcelable {
    public int id;
    public String recipe_name;
    public String thumb;
    public int index;

    public DietaryGuideIngredientsRecipesBean() {
    }

    @Override
    public int getItemType() {
        // Differs from the group row's type 1 so the two layouts can be told apart.
        return 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.recipe_name);
        dest.writeString(this.thumb);
        // index is written last, so the Parcel constructor must read it last too; it travels with
        // the parcel like the server fields.
        dest.writeInt(this.index);
    }

    protected DietaryGuideIngredientsRecipesBean(Parcel in) {
        this.id = in.readInt();
        this.recipe_name = in.readString();
        this.thumb = in.readString();
        this.index = in.readInt();
    }

    public static final Creator<DietaryGuideIngredientsRecipesBean> CREATOR = new Creator<DietaryGuideIngredientsRecipesBean>() {
        @Override
        public DietaryGuideIngredientsRecipesBean createFromParcel(Parcel source) {
            return new DietaryGuideIngredientsRecipesBean(source);
        }

        @Override
        public DietaryGuideIngredientsRecipesBean[] newArray(int size) {
            return new DietaryGuideIngredientsRecipesBean[size];
        }
    };
}
