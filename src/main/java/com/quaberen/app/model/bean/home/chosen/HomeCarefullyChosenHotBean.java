/*
 * Describes one hot-spot entry and reports the BREEDING_HOT_SPOTS type. It mixes article fields
 * with ad-style fields such as adId, wapLink and dataImgUrl.
 */
package com.quaberen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.quaberen.app.model.annotation.HomeCarefullyChosenItemType;

public class HomeCarefullyChosenHotBean implements MultiItemEntity{
    public String id;
    @SerializedName(value = "catid", alternate = "cat_id")
    public String catid;
    public String title;
    public String top_type;
    public String top_title;
    public String catname;
    public String info_desc;
    public String com_url;
    public String views;
    public String thumb;
    public String url;
    /**
     * type is an ordinary field and has no effect on getItemType, which always returns the same
     * constant.
     */
    public int type;
    public String dataId;
    public String adId;
    public String wapLink;
    public String dataType;
    public String dataImgUrl;

    @Override
    public int getItemType() {
        return HomeCarefullyChosenItemType.BREEDING_HOT_SPOTS;
    }
}
