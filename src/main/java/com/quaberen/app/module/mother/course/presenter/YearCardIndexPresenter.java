/*
 * Loads the year card home screen: the card info, its courses grouped by category in pages of 20,
 * and the current card's expiry. indexPage fetches one page and runs it through the shared
 * scheduler and result-unwrap transforms, and buildList then flattens the groups into one list of
 * title, course and "more" rows for the view to bind. getData resets the page counter to 1, and
 * getMoreData moves it forward. If a load-more fails, getMoreData steps the counter back so the
 * same page is asked for next time. validity is static and package-visible, so the intro screen's
 * presenter reuses the same request.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.bean.mother.MotherCourseIndexListBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexMoreBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.model.bean.mother.YearCardIndexBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonHttpResponse;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.YearCardIndexContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * 童心卡首页的 Presenter：卡的信息与按分类分组的课程（组标题、课程、组里还有更多时的“更多”行，即 YearCardIndexAdapter
 * 的 1、2、7 行），以及当前童心卡的有效期。
 */
public class YearCardIndexPresenter extends RxPresenter<YearCardIndexContract.View> implements YearCardIndexContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;
    /**
     * Last page requested. It starts at 1, is reset by getData, and is raised before each
     * getMoreData request.
     */
    private int page = 1;

    @Inject
    public YearCardIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData() {
        // After several load-mores, a refresh starts again from the first page, for example page 3
        // back to 1.
        page = 1;
        mView.showProgress();
        addSubscribe(indexPage(page).subscribeWith(new CommonSubscriber<YearCardIndexBean>(mView) {
                    @Override
                    public void onNext(YearCardIndexBean bean) {
                        mView.setData(bean);
                    }
                }));
    }

    @Override
    public void getMoreData() {
        // Pre-increment: with page 1 loaded, this asks for page 2, and page now holds 2.
        addSubscribe(indexPage(++page).subscribeWith(new CommonSubscriber<YearCardIndexBean>(mView) {
                    @Override
                    public void onNext(YearCardIndexBean bean) {
                        mView.setMoreData(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undoes the increment after super.onError's shared handling. Example:
                        // page 2 fails, page goes back to 1, and the next getMoreData asks for
                        // page 2 again.
                        page--;
                    }
                }));
    }

    @Override
    public void getCardValidity() {
        // Unlike getData, this shows no progress dialog.
        addSubscribe(validity(javaRetrofitHelper)
                .subscribeWith(new CommonSubscriber<Long>(mView) {
                    @Override
                    public void onNext(Long expiryTime) {
                        mView.setValidityTime(expiryTime);
                    }
                }));
    }

    /** When the user's year card ends (as the server gives it), 0 for no card in force; the intro screen asks the same. */
    static Flowable<Long> validity(JavaRetrofitHelper javaRetrofitHelper) {
        return javaRetrofitHelper.yearCardValidity()
                .compose(RxUtil.<CommonHttpResponse<YearCardIndexBean>>rxSchedulerHelper())
                .compose(RxUtil.<YearCardIndexBean>handleCommonResult())
                .map(new Function<YearCardIndexBean, Long>() {
                    @Override
                    public Long apply(YearCardIndexBean bean) {
                        // Only isBuy == 1 passes expiryTime through; any other isBuy value gives 0
                        // whatever expiryTime holds, e.g. isBuy 0 with expiryTime 5000 gives 0.
                        return bean.isBuy == 1 ? bean.expiryTime : 0L;
                    }
                });
    }

    private Flowable<YearCardIndexBean> indexPage(int pageNum) {
        // 20 is the page size sent with every page number.
        return javaRetrofitHelper.yearCardIndex(pageNum, 20)
                .compose(RxUtil.<CommonHttpResponse<YearCardIndexBean>>rxSchedulerHelper())
                .compose(RxUtil.<YearCardIndexBean>handleCommonResult())
                .map(new Function<YearCardIndexBean, YearCardIndexBean>() {
                    @Override
                    public YearCardIndexBean apply(YearCardIndexBean bean) {
                        // The map runs after handleCommonResult, so only a successfully unwrapped
                        // bean is flattened.
                        return buildList(bean);
                    }
                });
    }

    /** Each group: a title row, its courses (row type 2, index and total within the group), a "more" row if it holds more. */
    private static YearCardIndexBean buildList(YearCardIndexBean bean) {
        // Replaces any list the bean came with, so the view gets only the rows built here; with no
        // groups it gets an empty list, not null.
        bean.list = new ArrayList<MultiItemEntity>();
        if (bean.cardAreaIndexTagList == null) {
            return bean;
        }
        for (MotherCourseIndexListBean group : bean.cardAreaIndexTagList) {
            // A group with no courses adds no rows at all, not even its title.
            if (group.list == null || group.list.isEmpty()) {
                continue;
            }
            MotherCourseIndexTitleBean title = new MotherCourseIndexTitleBean();
            // Title rows use item type 1 and course rows use type 2; these must match the row
            // types the adapter expects.
            title.itemType = 1;
            title.title = group.catName;
            title.id = group.catId;
            bean.list.add(title);
            for (int i = 0; i < group.list.size(); i++) {
                MotherCourseItemBean course = group.list.get(i);
                course.type = 2;
                // Example: a group of 3 courses gives index 0, 1, 2, each with total 3, so the
                // last row has index == total - 1.
                course.index = i;
                course.total = group.list.size();
                bean.list.add(course);
            }
            // group.total is the group's full count, which can exceed the courses sent: total 8
            // with 5 listed adds a "more" row, while total 5 with 5 listed adds none.
            if (group.total > group.list.size()) {
                MotherCourseIndexMoreBean more = new MotherCourseIndexMoreBean();
                // The "more" row carries the group's catId and catName, the same as its title row.
                more.id = group.catId;
                more.title = group.catName;
                bean.list.add(more);
            }
        }
        return bean;
    }
}
