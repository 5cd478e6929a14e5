/*
 * Pages through the hot-article groups, 20 per request. Each page's groups are flattened into
 * rows: a date header built from date_info, followed by that day's articles. The rows go to
 * BreedingIndexActivity.setData with the more flag and a last flag. The page counter is kept here:
 * a fresh load resets it to 1, a load-more increments it, and a failed load-more takes the
 * increment back.
 */
package com.quaberen.app.module.home.breeding.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.home.breeding.BreedingIndexBean;
import com.quaberen.app.model.bean.home.breeding.BreedingIndexItemBean;
import com.quaberen.app.model.bean.home.breeding.BreedingIndexTitleBean;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.breeding.activity.BreedingIndexActivity;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 孕育热点的 Presenter：每页 20 组，每组一行日期（BreedingIndexTitleBean）和那天的文章，展开在 formatList 里。
 */
public class BreedingIndexListPresenter extends RxPresenter<BreedingIndexActivity> {
    private RetrofitHelper retrofitHelper;
    /**
     * This is the last page requested. It starts at 1 so the first load-more asks for page 2.
     */
    private int page = 1;

    @Inject
    public BreedingIndexListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /** more: the next page, else the first. */
    public void getData(final boolean more) {
        // The counter moves before the request is sent. Example: after pages 1 and 2, a load-more
        // sends page 3, while a refresh sends page 1 again.
        page = more ? page + 1 : 1;
        addSubscribe(retrofitHelper.getBreedingIndex(new ApiCommonPage(page, 20))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber<BreedingIndexBean<BreedingIndexItemBean>>(mView) {
                    @Override
                    public void onNext(BreedingIndexBean<BreedingIndexItemBean> bean) {
                        List<MultiItemEntity> rows = new ArrayList<>();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        if (bean.list != null) {
                            for (BreedingIndexItemBean group : bean.list) {
                                BreedingIndexTitleBean title = new BreedingIndexTitleBean();
                                // date_info is in seconds. Multiplying by 1000L gives milliseconds
                                // as a long, which avoids int overflow, and the result is shown as
                                // yyyy-MM-dd.
                                title.title = format.format(new Date(group.date_info * 1000L));
                                rows.add(title);
                                rows.addAll(group.data_list);
                            }
                        }
                        // last counts day groups, not rows. 20 groups of any size mean another
                        // page may exist; 7 groups, or a null list, end the paging.
                        mView.setData(rows, more, bean.list == null || bean.list.size() < 20);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoing the increment makes the next load-more retry the same page. For
                        // example, page 3 fails, the counter returns to 2, and the retry sends 3
                        // again.
                        if (more) {
                            page--;
                        }
                    }
                }));
    }
}
