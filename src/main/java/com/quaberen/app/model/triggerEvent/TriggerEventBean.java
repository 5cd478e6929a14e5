package com.quaberen.app.model.triggerEvent;

import com.quaberen.core.model.BaseModel;

/**
 * 经验值或积分变动的结果。upgrade is 1 when the user reached a new level, named levelName;
 * integral is the points gained.
 */
public class TriggerEventBean extends BaseModel {
    public int upgrade;
    public int integral;
    public String levelName;
}
