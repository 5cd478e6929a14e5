/*
 * Row model for the local Account table: a nullable auto-increment id plus three text columns.
 */
package com.quaberen.app.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 本地数据表
 */
public class Account extends BaseModel {
    public Long id;
    public String account;
    public String username;
    public String avatar;
}
