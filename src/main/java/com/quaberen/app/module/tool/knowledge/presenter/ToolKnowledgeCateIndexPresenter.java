/*
 * Fetches the articles of one knowledge category for the category screen. loadData shows progress,
 * sends the category id with the fixed values 1 and 20, and hands the list inside the unwrapped
 * response to setData.
 */
package com.quaberen.app.module.tool.knowledge.presenter;

import com.quaberen.app.api.model.ApiToolKnowledgeList;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.tool.knowledge.contract.ToolKnowledgeContract;

import javax.inject.Inject;

/**
 * 知识分类的 Presenter：分类的文章。
 */
public class ToolKnowledgeCateIndexPresenter extends RxPresenter<ToolKnowledgeContract.CateView> {

    private RetrofitHelper retrofitHelper;

    @Inject
    public ToolKnowledgeCateIndexPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadData(String cateId) {
        // mView must be attached before loadData, because it is used both here and in onNext.
        mView.showProgress();
        addSubscribe(retrofitHelper.getKnowledgeCateIndex(new ApiToolKnowledgeList(cateId, 1, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CommonListItem<ToolKnowledgeItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<CommonListItem<ToolKnowledgeItemBean>>(mView) {
                    @Override
                    public void onNext(CommonListItem<ToolKnowledgeItemBean> page) {
                        // Only the list field of the page is passed on; other fields of the
                        // response are dropped.
                        mView.setData(page.list);
                    }
                }));
    }
}
