/*
 * list holds the sections as returned. formatDataList stays null until it is filled, so reading it
 * earlier gives null.
 */
package com.quaberen.app.model.bean.home.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.bean.video.VideoItemBean;

import java.util.List;

/**
 * 首页故事；formatDataList 由 Presenter 把 list 展开成列表行后填入
 */
public class HomeStoryIndexBean {
    public List<HomeStoryListBean<VideoItemBean>> list;
    public List<MultiItemEntity> formatDataList;
}
