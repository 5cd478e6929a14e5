package com.quaberen.app.model.tool;

import com.quaberen.app.model.bean.common.CommonListItem;

/**
 * 某个资讯分类下的文章一页：list 与 totalPage。
 */
public class ToolInfoList extends CommonListItem<ToolInfoListDetail> {
}
