package com.quaberen.app.model.bean.video;

/**
 * 所有标签
 */
public class VideoTagBean {

	/**
	 * tag_id : 16
	 * tag_name : 新闻
	 * thumb :
	 * period_number : 18
	 * period : null
	 * tag_cat_id : 273
	 */

	public String tag_id;
	public String tag_name;
	public String thumb;
	/**
	 * period may be null, as the sample above shows.
	 */
	public String period_number;
	public String period;
	public String tag_cat_id;
}
