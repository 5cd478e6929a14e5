/*
 * Loads a paged rush-sale product list for one category. getData restarts at page 1 and hands the
 * result to setData, and getMoreData requests the next page and hands it to setMoreData. The two
 * calls share the category and page fields, so getMoreData relies on an earlier getData to have
 * set the category.
 */
package com.quaberen.app.module.discovery.presenter;

import com.quaberen.app.model.bean.discovery.rush.RushProductItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.discovery.contract.DiscoveryRushListContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class DiscoveryRushListPresenter extends RxPresenter<DiscoveryRushListContract.View> implements DiscoveryRushListContract.Presenter {
    private JavaRetrofitHelper retrofitHelper;

    /**
     * Category from the latest getData, reused by every getMoreData until getData runs again.
     */
    private String category;
    /**
     * Number of the page most recently requested, counting from 1. getMoreData raises it before
     * each request and lowers it again if that request fails.
     */
    private int page;

    @Inject
    public DiscoveryRushListPresenter(JavaRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getData(String category) {
        mView.showProgress();
        this.category = category;
        page = 1;
        // Both first and later pages pass the same fixed third argument, 20.
        addSubscribe(retrofitHelper.getDiscoveryRushList(this.category, page, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<RushProductItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<RushProductItemBean>>(mView) {
                    @Override
                    public void onNext(List<RushProductItemBean> rushProducts) {
                        showList(rushProducts);
                    }

                    public void showList(List<RushProductItemBean> rushProducts) {
                        mView.setData(rushProducts);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // The pre-increment sends the next page number: after getData, page goes from 1 to 2
        // before this request. Unlike getData, no progress indicator is shown here.
        addSubscribe(retrofitHelper.getDiscoveryRushList(category, ++page, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<RushProductItemBean>>handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<RushProductItemBean>>(mView) {
                    @Override
                    public void onNext(List<RushProductItemBean> rushProducts) {
                        showMoreList(rushProducts);
                    }

                    public void showMoreList(List<RushProductItemBean> rushProducts) {
                        mView.setMoreData(rushProducts);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment so that a retry asks for the same page again
                        // instead of skipping one. For example, a failed request for page 3 leaves
                        // page at 2.
                        page --;
                    }
                }));
    }
}
