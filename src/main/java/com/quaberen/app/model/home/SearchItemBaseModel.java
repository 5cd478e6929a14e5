package com.quaberen.app.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.core.model.BaseModel;

/**
 * 搜索页列表里的一行（标题、历史、热词或某类结果）。Each subclass reports its own row type.
 */
public abstract class SearchItemBaseModel extends BaseModel implements MultiItemEntity {

    /**
     * True on the last row of a section that has more results than shown.
     */
    private boolean moreView;

    public boolean isMoreView() {
        return moreView;
    }

    public void setMoreView(boolean moreView) {
        this.moreView = moreView;
    }

    /**
     * Columns taken in the two-column recommend grid: a whole row unless a subclass says less.
     */
    public int getSpanSize() {
        return 2;
    }
}
