package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 勾选饮食任务的返回。Callers only check the response code.
 */
public class HomeSetTaskModel extends BaseModel {
}
