/*
 * One experience rule row whose type, taken straight from the response, is the view type it
 * reports.
 */
package com.quaberen.app.model.bean.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserLevelRuleBean implements MultiItemEntity {

    public int		id;
    public int		type;
    public int		num;
    public int		count;
    public String eventname;
    public String cycle;
    public String	remarks;

    @Override
    public int getItemType() {
        return type;
    }
}
