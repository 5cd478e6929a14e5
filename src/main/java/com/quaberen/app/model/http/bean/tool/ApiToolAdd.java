/*
 * Holds the request parameter for adding tools, set once through the constructor.
 */
package com.quaberen.app.model.http.bean.tool;

/**
 * 添加工具到首页的请求参数，tool_id 为逗号连接的工具 id
 */
public class ApiToolAdd {
    public String tool_id;

    public ApiToolAdd(String tool_id) {
        this.tool_id = tool_id;
    }
}
