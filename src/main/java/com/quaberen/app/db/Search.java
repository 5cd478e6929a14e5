/*
 * Row model with a nullable id, a name and an int type.
 */
package com.quaberen.app.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 本地数据表
 */
public class Search extends BaseModel {
    public Long id;
    public String name;

    public int type;
}
