/*
 * Three public lists of the same item type: all, three and other.
 */
package com.quaberen.app.model.bean.tool.index;

import java.util.List;

/**
 * 工具箱首页
 */
public class ToolIndexBean {
    public List<ToolItemBean> all;
    public List<ToolItemBean> three;
    public List<ToolItemBean> other;
}
