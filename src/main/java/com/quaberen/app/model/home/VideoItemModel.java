package com.quaberen.app.model.home;

import com.quaberen.app.model.bean.video.VideoItemBean;

/**
 * 一个视频。It is the same server item as VideoItemBean (title, url, picture, play_time ...);
 * the older home screens know it by this name.
 */
public class VideoItemModel extends VideoItemBean {
}
