/*
 * Carries the video home page data as six lists: banner ads, video categories and four separate
 * lists of videos. Nothing in the class assigns them, so each getter returns whatever list was set
 * from outside, or null if none was.
 */
package com.quaberen.app.model.video;

import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.video.VideoCateItemBean;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 视频首页（Video/getIndex）：广告、分类与各个专区的视频。
 */
public class VideoListModel extends BaseModel {

    private List<BannerItemBean> top_ads;
    private List<VideoCateItemBean> cats_list;
    private List<VideoItemBean> hot_list;
    /**
     * The four video lists share one item type, so only the getter a caller uses tells the
     * sections apart.
     */
    private List<VideoItemBean> yunma_list;
    private List<VideoItemBean> yuer_list;
    private List<VideoItemBean> zhuanti_list;

    public List<BannerItemBean> getTop_ads() {
        return top_ads;
    }

    public List<VideoCateItemBean> getCats_list() {
        return cats_list;
    }

    public List<VideoItemBean> getHot_list() {
        return hot_list;
    }

    public List<VideoItemBean> getYunma_list() {
        return yunma_list;
    }

    public List<VideoItemBean> getYuer_list() {
        return yuer_list;
    }

    public List<VideoItemBean> getZhuanti_list() {
        return zhuanti_list;
    }
}
