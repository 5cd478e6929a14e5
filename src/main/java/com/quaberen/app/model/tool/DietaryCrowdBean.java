/*
 * Plain model with an id and a display name, not based on BaseModel.
 */
package com.quaberen.app.model.tool;

/**
 * 膳食指南的一个人群分类（一个 Tab）。
 */
public class DietaryCrowdBean {
    public int id;
    public String name;
}
