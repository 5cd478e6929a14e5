/*
 * A video entry extending SearchItemTypeBean that also carries theme fields, expert and category
 * info, and two nested lists. Every scalar field except itemType is a string.
 */
package com.quaberen.app.model.bean.video;

import com.google.gson.annotations.SerializedName;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.model.bean.home.search.SearchItemTypeBean;
import com.quaberen.app.model.tool.BedtimeStoryBean;

import java.util.List;

public class VideoItemBean extends SearchItemTypeBean {

	//theme
	public String theme_id;
	public String theme_picture;
	public String theme_name;

	public String id;
	public String main_title;
	public String title;
	public String picture;
	public String	play_time;
	public String iden_tags;
	public String click;
	public String expert_id;
	public String expert_name;
	public String expert_thumb;
	public String url;
	public String data_source_code;
	public String category_id;
	public String catid;
	public String child_num;
	public String category_logo;
	public String category_title;
	public String period;
	public String category_icon;
	public String click_multiple;
	/**
	 * Gson fills this from whichever of short_desc, introduce, desc or slogan is present, and if
	 * several appear in one object, the last one read wins.
	 */
	@SerializedName(alternate = {"introduce", "desc", "slogan"}, value = "short_desc")
	public String short_desc;
	public List<PictureBookItemBean> hot_list;
	public List<BedtimeStoryBean> child_play_list;
	public int itemType;

	// an unset item type falls back to 3
	@Override
	public int getItemType() {
		return itemType == 0 ? 3 : itemType;
	}
}
