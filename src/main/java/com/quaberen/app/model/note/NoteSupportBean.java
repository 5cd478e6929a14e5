package com.quaberen.app.model.note;

import com.quaberen.core.model.BaseModel;

/**
 * 点赞接口的返回。Callers only check the response code.
 */
public class NoteSupportBean extends BaseModel {
}
