/*
 * One tag group made up of an integer type, its name and its tags.
 */
package com.quaberen.app.model.bean.video;

import java.util.List;

/**
 * 所有标签分类
 */
public class VideoTagListBean {


	/**
	 * type : 1
	 * type_name : 特色
	 */

	public int type;
	public String type_name;
	public List<VideoTagBean> tags;
}
