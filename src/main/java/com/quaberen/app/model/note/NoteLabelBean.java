/*
 * Wraps the category tag list from the server; it has only a getter, so the list is set by
 * deserialization.
 */
package com.quaberen.app.model.note;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 笔记分类标签（Notes/categoryTags）。
 */
public class NoteLabelBean extends BaseModel {

    private List<NoteLabelItemBean> list;

    public List<NoteLabelItemBean> getList() {
        return list;
    }
}
