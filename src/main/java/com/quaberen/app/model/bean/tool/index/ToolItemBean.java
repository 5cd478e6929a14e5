/*
 * The only constructor takes the two names, so the other fields stay null or 0 until set; is_home
 * 0 means the tool is not on the home screen.
 */
package com.quaberen.app.model.bean.tool.index;

/**
 * 工具；status 为 99 时可以添加到首页，is_home 为 1 表示已在首页
 */
public class ToolItemBean {
    public String tool_id;
    public String tool_name;
    public String tool_name_en;
    public String tool_picture;
    public String url;
    public int is_new;
    public int is_home;
    public int status;

    public ToolItemBean(String tool_name, String tool_name_en) {
        this.tool_name = tool_name;
        this.tool_name_en = tool_name_en;
    }
}
