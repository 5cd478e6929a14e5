/*
 * Presenter for the user's collected subjects. loadData fetches page 1 with 20 items, loadMoreData
 * fetches the following pages, and deleteCollection removes one entry. The page field is shared
 * between the two loads, so loadData must run before loadMoreData for the numbering to start at 1.
 */
package com.quaberen.app.module.user.presenter;

import com.quaberen.app.model.bean.home.subject.SubjectItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.BaseResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.app.module.user.contract.UserCollectionContract;

import java.util.List;

import javax.inject.Inject;

public class UserCollectionPresenter extends RxPresenter<UserCollectionContract.View>
        implements UserCollectionContract.Presenter {

    private JavaRetrofitHelper javaRetrofitHelper;
    /**
     * 1-based page of the last request; loadData resets it to 1.
     */
    private int page = 1;

    @Inject
    public UserCollectionPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void loadData() {
        page = 1;
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.getUserSubject(page, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<SubjectItemBean>>(mView) {
                    @Override
                    public void onNext(List<SubjectItemBean> list) {
                        renderData(list);
                    }

                    private void renderData(List<SubjectItemBean> list) {
                        mView.setData(list);
                    }
                }));
    }

    @Override
    public void loadMoreData() {
        // The page is advanced before the request and onError lowers it again. So if page 2 was
        // last loaded and page 3 fails, the next call asks for page 3 again instead of skipping to
        // 4.
        addSubscribe(javaRetrofitHelper.getUserSubject(++page, 20)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<List<SubjectItemBean>>(mView) {
                    @Override
                    public void onNext(List<SubjectItemBean> list) {
                        renderMoreData(list);
                    }

                    private void renderMoreData(List<SubjectItemBean> list) {
                        mView.setMoreData(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        page--;
                    }
                }));
    }

    @Override
    public void deleteCollection(String id, final int position) {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.deleteCollection(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        notifyControlSuccess(response);
                    }

                    private void notifyControlSuccess(BaseResponse response) {
                        // The view receives only the list position captured when the delete was
                        // sent; the response is not read.
                        mView.controlSuccess(position);
                    }
                }));
    }
}
