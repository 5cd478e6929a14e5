/*
 * Wraps a list of videos as one PRIZE_DRAW-type entry. HomeCarefullyChosenVideoBean holds the same
 * field under the VIDEO type.
 */
package com.quaberen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.annotation.HomeCarefullyChosenItemType;
import com.quaberen.app.model.bean.video.VideoItemBean;

import java.util.List;

public class HomeCarefullyChosenPrizeBean implements MultiItemEntity{
    public List<VideoItemBean> video;

    @Override
    public int getItemType() {
        return HomeCarefullyChosenItemType.PRIZE_DRAW;
    }
}
