/*
 * View callbacks for the two knowledge list screens. The index view receives categories and the
 * category view receives that category's articles, each as one whole list.
 */
package com.quaberen.app.module.tool.knowledge.contract;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.bean.tool.knowledge.ToolKnowledgeIndexItemBean;
import com.quaberen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;

import java.util.List;

/**
 * 知识库：分类（首页）与分类的文章。
 */
public interface ToolKnowledgeContract {

    interface IndexView extends BaseView {
        void setData(List<ToolKnowledgeIndexItemBean> categories);
    }

    interface CateView extends BaseView {
        void setData(List<ToolKnowledgeItemBean> articles);
    }
}
