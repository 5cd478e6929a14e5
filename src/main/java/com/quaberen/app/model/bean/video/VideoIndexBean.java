/*
 * Aggregates the sections of an index response: top banners, categories, latest, expert and hot
 * video lists, comments and tags.
 */
package com.quaberen.app.model.bean.video;

import com.quaberen.app.model.bean.common.BannerItemBean;

import java.util.List;

public class VideoIndexBean {
	public List<BannerItemBean>	   top_ads;
	public List<VideoCateItemBean> cats;
	public List<VideoItemBean>	   latest_list;
	public List<VideoCommentItemBean> comment_list;
	public List<VideoItemBean>	   expert_video_list;
	public List<VideoTagBean>	   tags_list;
	public List<VideoItemBean>	   hot_list;
}
