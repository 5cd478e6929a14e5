package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 热门搜索与删除搜索历史接口的返回。Callers only check the response code.
 */
public class SearchIndexHotBean extends BaseModel {
}
