/*
 * A section whose row type is its own type field. The generic T lets the same section shape hold
 * different item classes, such as VideoItemBean.
 */
package com.quaberen.app.model.bean.home.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页故事/视频的一个分区：type 决定分区样式，也是列表行的类型
 */
public class HomeStoryListBean<T> implements MultiItemEntity {
    public String title;
    public String desc;
    public int type;
    public int type_id;
    public List<T> list;

    @Override
    public int getItemType() {
        return type;
    }
}
