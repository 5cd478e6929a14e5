/*
 * A single list of videos that Gson reads from either the video_list key or the list key.
 */
package com.quaberen.app.model.bean.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoHotRankingsBean {
	@SerializedName(value = "video_list", alternate = "list")
	public List<VideoItemBean> video_list;
}
