/*
 * Fetches the knowledge categories for the index screen. loadData shows progress, requests the
 * index on io, unwraps it on the main thread and gives its list to setData. The subscription is
 * disposed when the view detaches.
 */
package com.quaberen.app.module.tool.knowledge.presenter;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.tool.knowledge.ToolKnowledgeIndexItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.tool.knowledge.contract.ToolKnowledgeContract;

import javax.inject.Inject;

/**
 * 知识库的 Presenter：知识分类。
 */
public class ToolKnowledgeIndexPresenter extends RxPresenter<ToolKnowledgeContract.IndexView> {

    private RetrofitHelper retrofitHelper;

    @Inject
    public ToolKnowledgeIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadData() {
        mView.showProgress();
        addSubscribe(retrofitHelper.getKnowledgeIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<ToolKnowledgeIndexItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<ToolKnowledgeIndexItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<ToolKnowledgeIndexItemBean> page) {
                        // A success without data completes without reaching here, so setData is
                        // not called and the list stays empty.
                        mView.setData(page.list);
                    }
                }));
    }
}
