/*
 * One prefer-choose entry, shown in lists that use several layouts. It implements MultiItemEntity,
 * so a multi-type adapter calls getItemType to pick the row layout, and that value is flag itself.
 */
package com.quaberen.app.model.discovery;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 优质清单
 */

public class DiscoveryIndexPreferItemBean extends BaseModel implements MultiItemEntity {
    public String id;
    public int flag;
    public String title;
    public String desc;
    public String jump_url;
    public String video_picture;
    public List<CommonPictureItemBean> goods_head_pictures;
    /**
     * 0 = no border.
     * 1 = has top border.
     * 2 = has divider.
     * 3 = bottom border.
     */
    public int index;
    public boolean isStart;
    public boolean isEnd;

    /**
     * Returns flag unchanged, with no mapping and no default, so a flag of 0 gives view type 0.
     */
    @Override
    public int getItemType() {
        return flag;
    }
}
