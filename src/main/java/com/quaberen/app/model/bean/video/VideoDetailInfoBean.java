/*
 * Flat detail record in which nearly every field is a string, including counts, times and flags.
 * Only support and is_support are ints.
 */
package com.quaberen.app.model.bean.video;

public class VideoDetailInfoBean {


	public String best;
	public String category_title;
	public String relation_goods;
	public String status;
	public String expert_id;
	public String comment;

	public String period;
	public String data_source_url;

	public String cat_type;
	public String click_multiple;
	public String data_source_code;
	public String iden_tags;

    public String click_week;
    public String create_time;


	public String tips;
	public String category_icon;
	public String play_time;
	public String share_url;
	public String category_logo;
	public String iden_tags_title;

	public String short_desc;
	public String id;
	public String category_id;
	public String data_source;
	/**
	 * An integer count, unlike click and click_week, which are kept as strings.
	 */
	public int	 support;

	public String title;
	public String picture;
	public String update_time;

	public String type_tags;
	public String head_pic;
	public String desc;
	public String sort;
	public int	 is_support;

	public String vedio_status;
	public String tags_ids;
	public String click;

}
