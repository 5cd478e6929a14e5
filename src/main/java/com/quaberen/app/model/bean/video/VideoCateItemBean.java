/*
 * Plain string fields for one category entry, with no logic.
 */
package com.quaberen.app.model.bean.video;

public class VideoCateItemBean  {

	public String category_logo;
	public String id;
	public String category_icon;
	public String title;
	public String slogan;
	public String jbb_desc;
}
