package com.quaberen.app.model.bean.home.video;

import com.quaberen.app.model.bean.video.VideoItemBean;

/**
 * 首页视频的一个分区，分区内为视频
 */
public class HomeVideoListBean extends HomeStoryListBean<VideoItemBean> {
}
