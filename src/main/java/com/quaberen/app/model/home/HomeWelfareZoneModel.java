package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 福利专区的一个入口。type picks the screen it opens ("prize", "integral_mall", ...).
 */
public class HomeWelfareZoneModel extends BaseModel {
    public String type;
}
