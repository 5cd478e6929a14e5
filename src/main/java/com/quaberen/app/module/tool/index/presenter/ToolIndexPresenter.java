/*
 * Fetches the tool index, flattens it into header and tool rows for the view, and sends the chosen
 * home-page ids back. Each request shows progress, passes through RxUtil's scheduler and
 * result-checking transformers, and is registered with addSubscribe. CommonSubscriber, given
 * mView, receives the outcome, and success reaches the view through setData or addSuccess.
 */
package com.quaberen.app.module.tool.index.presenter;

import com.quaberen.app.model.bean.tool.index.ToolIndexBean;
import com.quaberen.app.model.bean.tool.index.ToolItemBean;
import com.quaberen.app.model.bean.tool.index.ToolSectionItemBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.tool.index.contract.ToolIndexContract;
import com.quaberen.app.util.CommonUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 工具箱首页-实现
 */

public class ToolIndexPresenter extends RxPresenter<ToolIndexContract.View> implements
		ToolIndexContract.Presenter {
	private RetrofitHelper retrofitHelper;

	@Inject
	public ToolIndexPresenter(RetrofitHelper retrofitHelper) {
		this.retrofitHelper = retrofitHelper;
	}

	@Override
	public void loadData() {
		// Progress is shown before the request starts; the CommonSubscriber holding mView receives
		// the outcome.
		mView.showProgress();
		addSubscribe(retrofitHelper.getToolIndex()
									.compose(RxUtil.rxSchedulerHelper())
									.compose(RxUtil.<ToolIndexBean>handleCommonResult())
									.map(new Function< ToolIndexBean, List<ToolSectionItemBean>>() {
										@Override
										public List<ToolSectionItemBean> apply(ToolIndexBean indexBean) throws Exception {
											return buildSectionList(indexBean);
										}
										public List<ToolSectionItemBean> buildSectionList(ToolIndexBean indexBean) {
											List<ToolSectionItemBean> list = new ArrayList<>();
											// The first header appears when either all or three
											// has items, with their tools following in that order.
											// For example, all=[A,B], three=[C], other=[] gives
											// [header, A, B, C] and no second header.
											if (indexBean.all != null && indexBean.all.size() > 0 || indexBean.three != null && indexBean.three.size() > 0) {
												list.add(new ToolSectionItemBean(true, "所有工具"));
												if (indexBean.all != null) {
													for (ToolItemBean item : indexBean.all) {
														list.add(new ToolSectionItemBean(item));
													}

												}
												if(indexBean.three != null){
													for (ToolItemBean item : indexBean.three) {
														list.add(new ToolSectionItemBean(item));
													}
												}
											}
											// other gets its own header only when non-empty, so
											// three empty lists give an empty result, which the
											// view shows as no data.
											if (indexBean.other != null && indexBean.other.size() > 0) {
												list.add(new ToolSectionItemBean(true, "其他"));
												if (indexBean.other != null) {
													for (ToolItemBean item : indexBean.other) {
														list.add(new ToolSectionItemBean(item));
													}
												}
											}
											return list;
										}
									})
									.subscribeWith(new CommonSubscriber<List<ToolSectionItemBean>>(mView) {
										@Override
										public void onNext(List<ToolSectionItemBean> toolSectionItemBeen) {
											renderSections(toolSectionItemBeen);
										}

										void renderSections(List<ToolSectionItemBean> toolSectionItemBeen) {
											mView.setData(toolSectionItemBeen);
										}
									}));
	}

	@Override
	public void addToHomepage(final List<String> toolIds) {
		// The ids are joined into one string by CommonUtils; an empty list is still sent.
		final String ids = CommonUtils.listToString(toolIds);
		mView.showProgress();
		addSubscribe(retrofitHelper.addToolHomepage(ids)
									.compose(RxUtil.<BaseResponse>rxSchedulerHelper())
									.compose(RxUtil.<BaseResponse>handleBaseResult())
									.subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
										@Override
										public void onNext(BaseResponse baseResponse) {
											notifyAddSuccess(baseResponse);
										}

										void notifyAddSuccess(BaseResponse baseResponse) {
											// toolIds is the captured argument, so perform depends
											// only on whether any id was sent, not on the
											// response.
											mView.addSuccess(toolIds.size() > 0);
										}
									}));
	}
}
