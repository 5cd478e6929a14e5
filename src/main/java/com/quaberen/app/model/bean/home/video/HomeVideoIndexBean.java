/*
 * Holds the home-video reply: top banners, video sections and a hot-video list. It also holds
 * formatDataList, which stays null until those parts are flattened into adapter rows.
 */
package com.quaberen.app.model.bean.home.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.video.VideoItemBean;

import java.util.List;

/**
 * 首页视频；formatDataList 由 Presenter 把分区和热门视频展开成列表行后填入
 */
public class HomeVideoIndexBean {
    public List<BannerItemBean> top_ads;
    public List<HomeVideoListBean> list;
    public CommonListItem<VideoItemBean> hot_video;
    public List<MultiItemEntity> formatDataList;
}
