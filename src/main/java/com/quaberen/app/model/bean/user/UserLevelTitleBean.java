/*
 * A row built in code, where the constructor fixes the view type and count is kept as a string.
 */
package com.quaberen.app.model.bean.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserLevelTitleBean implements MultiItemEntity {

    public int type;
    public String count;

    public UserLevelTitleBean(int type, String count) {
        this.type = type;
        this.count = count;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
