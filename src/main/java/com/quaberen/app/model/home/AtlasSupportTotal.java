package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 点赞接口的返回。Callers only check the response code, so DataBean carries no fields.
 */
public class AtlasSupportTotal extends BaseModel {

    public DataBean data;

    public static class DataBean extends BaseModel {
    }
}
