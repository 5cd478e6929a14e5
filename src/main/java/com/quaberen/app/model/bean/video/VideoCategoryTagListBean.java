/*
 * Pairs one VideoTagBean with its list of videos.
 */
package com.quaberen.app.model.bean.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分类标签
 */
public class VideoCategoryTagListBean {


	public VideoTagBean tag_info;

	/**
	 * Gson fills this from either the video_list key or the list key.
	 */
	@SerializedName(value = "video_list", alternate = "list")
	public List<VideoItemBean> video_list;
}
