/*
 * Holds a category's info with one page of its videos; totalPage tells whether more pages can be
 * requested.
 */
package com.quaberen.app.model.home;

import com.quaberen.app.model.bean.video.VideoColumnInfoBean;
import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 某个视频分类：分类信息与该分类下的视频一页。
 */
public class VideoListModel extends BaseModel {
    public VideoColumnInfoBean category_info;
    public List<VideoItemModel> video_list;
    public int totalPage;
}
