/*
 * Holds a single public field, the image address, and no logic.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 图集里的一张图片。
 */
public class AtlasItemModel extends BaseModel {
    public String url;
}
