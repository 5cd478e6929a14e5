/*
 * Child row under a GrowthDetailTitleBean, holding a content text and a hint.
 */
package com.quaberen.app.model.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GrowthDetailContentBean implements MultiItemEntity {

    public String content;
    public String hint;

    public GrowthDetailContentBean(String content, String hint) {
        this.content = content;
        this.hint = hint;
    }

    /**
     * Returns 2, the content view type; the title rows return 1.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
