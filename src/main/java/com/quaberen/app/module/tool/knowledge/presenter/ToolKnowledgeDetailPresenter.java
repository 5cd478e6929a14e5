/*
 * Presenter for the knowledge detail screen. It keeps the injected JavaRetrofitHelper but sends no
 * requests, because the activity fetches the article itself.
 */
package com.quaberen.app.module.tool.knowledge.presenter;

import com.quaberen.app.base.BaseView;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.module.rx.RxPresenter;

import javax.inject.Inject;

/**
 * 知识详情的 Presenter。
 */
public class ToolKnowledgeDetailPresenter extends RxPresenter<BaseView> {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public ToolKnowledgeDetailPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }
}
