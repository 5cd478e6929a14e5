/*
 * Describes one group in the chosen home list, with an optional nested list of items. A single
 * class serves several JSON shapes through Gson alternate keys.
 */
package com.quaberen.app.model.bean.home.chosen;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeCarefullyChosenListBean {
    public String id;
    @SerializedName(value = "title", alternate = {"topicTitle"})
    public String title;
    @SerializedName(value = "thumb", alternate = {"coverImg", "picture", "imageUrl"})
    public String thumb;
    public String catname;
    public String com_url;
    /**
     * When a payload carries more than one of these keys, Gson keeps the last one it reads, so key
     * order in the JSON decides the value.
     */
    @SerializedName(value = "short_desc", alternate = {"info_desc", "introduction", "sub_title"})
    public String short_desc;
    /**
     * Like type in HomeCarefullyChosenCourseBean, this comes from type, use_card, areaId or
     * showType, whichever is present.
     */
    @SerializedName(value = "type", alternate = {"use_card", "areaId", "showType"})
    public int type;
    @SerializedName(value = "url", alternate = {"cUrl"})
    public String url;
    public String adId;
    public String dataId;
    public String dataImgUrl;
    public String dataType;
    public String wapLink;
    public String cat_id;
    @SerializedName(value = "virtualSaleCount", alternate = "sale_count")
    public int virtualSaleCount;

    public String category_title;
    public String category_icon;
    public String category_logo;

    public String name;
    public String eatIntro;
    public int is_eat;
    public String correct;
    public String participate;

    public String play_time;
    /**
     * list stays null when the payload has neither a list key nor an articleList key.
     */
    @SerializedName(value = "list", alternate = {"articleList"})
    public List<HomeCarefullyChosenItemBean> list;

    @SerializedName(value = "courseMediaCount", alternate = "child_num")
    public int courseMediaCount;

}
