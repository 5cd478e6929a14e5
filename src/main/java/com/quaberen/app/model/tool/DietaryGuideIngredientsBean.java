/*
 * Model of one recommended ingredient that is both an expandable group row for a multi-type
 * adapter and a Parcelable. writeToParcel and the Parcel constructor move id, name, thumb and
 * recipes in the same order, and CREATOR rebuilds instances from a Parcel. State inherited from
 * AbstractExpandableItem, such as the expanded flag, is not written.
 */
package com.quaberen.app.model.tool;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 一种推荐食材（名称、图片）及其食谱。In the recommend list it is a group row (type 1) whose sub rows
 * are its recipes. The sub rows are not parcelled; they are rebuilt from recipes.
 */
public class DietaryGuideIngredientsBean extends AbstractExpandableItem<DietaryGuideIngredientsRecipesBean>
        implements MultiItemEntity, Parcelable {

    public int id;
    public String name;
    public String thumb;
    public List<DietaryGuideIngredientsRecipesBean> recipes;

    @Override
    public int getItemType() {
        // Type 1 differs from the recipe rows' type 2, so the adapter can pick the group layout
        // for this row.
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.thumb);
        // writeTypedList also accepts a null list, and createTypedArrayList then reads it back as
        // null.
        dest.writeTypedList(this.recipes);
    }

    /**
     * Reads must follow the write order exactly; a mismatch would misalign every later field.
     */
    protected DietaryGuideIngredientsBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.thumb = in.readString();
        // Uses the recipe class's own CREATOR, so both classes' parcel formats must stay in step.
        this.recipes = in.createTypedArrayList(DietaryGuideIngredientsRecipesBean.CREATOR);
    }

    public static final Creator<DietaryGuideIngredientsBean> CREATOR = new Creator<DietaryGuideIngredientsBean>() {
        @Override
        public DietaryGuideIngredientsBean createFromParcel(Parcel source) {
            return new DietaryGuideIngredientsBean(source);
        }

        @Override
        public DietaryGuideIngredientsBean[] newArray(int size) {
            return new DietaryGuideIngredientsBean[size];
        }
    };
}
