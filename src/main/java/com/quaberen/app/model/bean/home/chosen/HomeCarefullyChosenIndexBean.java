/*
 * Keeps the grouped list from the response alongside formatDataList, a flat list of
 * MultiItemEntity entries.
 */
package com.quaberen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.bean.home.video.HomeStoryListBean;

import java.util.List;

public class HomeCarefullyChosenIndexBean {
    public List<HomeStoryListBean<HomeCarefullyChosenListBean>> list;
    public List<MultiItemEntity> formatDataList;
}
