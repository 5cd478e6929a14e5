package com.quaberen.app.model.note;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

/**
 * 一个笔记分类标签：cat_id 与名称。cat_id 0 is the "热门" tab added on the device. It is
 * Serializable so it can be handed to a page in its arguments.
 */
public class NoteLabelItemBean extends SectionEntity<String> implements Serializable {

    private int cat_id;
    private String cat_name;

    public NoteLabelItemBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
