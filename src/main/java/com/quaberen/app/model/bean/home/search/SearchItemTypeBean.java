package com.quaberen.app.model.bean.home.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 搜索结果行的基类，子类按 SearchItemType 返回行类型
 */
public abstract class SearchItemTypeBean implements MultiItemEntity {
}
