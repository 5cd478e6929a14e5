/*
 * Wraps SectionEntity: the two-argument constructor makes a header row with a text title, and the
 * one-argument constructor makes a content row holding a tool.
 */
package com.quaberen.app.model.bean.tool.index;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 工具箱列表的一行：分组标题或一个工具
 */
public class ToolSectionItemBean extends SectionEntity<ToolItemBean> {

    public ToolSectionItemBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ToolSectionItemBean(ToolItemBean t) {
        super(t);
    }
}
