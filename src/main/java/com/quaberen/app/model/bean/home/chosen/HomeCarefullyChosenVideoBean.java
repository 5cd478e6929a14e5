/*
 * Wraps a list of videos as one VIDEO-type entry in the multi-type home list.
 */
package com.quaberen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.annotation.HomeCarefullyChosenItemType;
import com.quaberen.app.model.bean.video.VideoItemBean;

import java.util.List;

public class HomeCarefullyChosenVideoBean implements MultiItemEntity{
    public List<VideoItemBean> video;

    @Override
    public int getItemType() {
        return HomeCarefullyChosenItemType.VIDEO;
    }
}
