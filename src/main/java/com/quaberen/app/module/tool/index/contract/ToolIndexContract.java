/*
 * Sets what the tool index screen and its presenter owe each other: the presenter loads sections
 * and saves home-page ids, and the view receives both results.
 */
package com.quaberen.app.module.tool.index.contract;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.tool.index.ToolSectionItemBean;

import java.util.List;

/**
 * 工具箱首页-接口规范
 */

public interface ToolIndexContract extends BasePresenter {

	interface View extends BaseView {
		void setData(List<ToolSectionItemBean> sections);

		void addSuccess(boolean perform);
	}

	interface Presenter extends BasePresenter<View> {
		void loadData();

		void addToHomepage(List<String> idList);
	}
}
