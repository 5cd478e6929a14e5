/*
 * A column's info, one page of its videos and the total page count.
 */
package com.quaberen.app.model.bean.video;

import java.util.List;

/**
 * 视频专栏
 */
public class VideoColumnBean {
    public VideoColumnInfoBean category_info;
    public List<VideoItemBean> video_list;
    public int totalPage;
}
