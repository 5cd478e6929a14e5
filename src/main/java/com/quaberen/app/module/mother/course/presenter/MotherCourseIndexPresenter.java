/*
 * Loads the course home data and reshapes it before setData, and separately reads the cart count.
 * The map step marks poster banners as rounded and appends one extra category. It then flattens
 * each course group into an optional title row followed by one item per course, all in bean.list.
 * getMoreData has an empty body, so the home data arrives from a single request.
 */
package com.quaberen.app.module.mother.course.presenter;

import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseCateItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexListBean;
import com.quaberen.app.model.bean.mother.MotherCourseIndexTitleBean;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.model.http.JavaRetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.mother.course.contract.MotherCourseIndexContract;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

public class MotherCourseIndexPresenter extends RxPresenter<MotherCourseIndexContract.View> implements MotherCourseIndexContract.Presenter {
    private JavaRetrofitHelper javaRetrofitHelper;

    @Inject
    public MotherCourseIndexPresenter(JavaRetrofitHelper javaRetrofitHelper) {
        this.javaRetrofitHelper = javaRetrofitHelper;
    }

    @Override
    public void getData() {
        mView.showProgress();
        addSubscribe(javaRetrofitHelper.motherCourseIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return buildIndex((MotherCourseIndexBean) o);
                    }

                    // 整理组装数据
                    public MotherCourseIndexBean buildIndex(MotherCourseIndexBean bean){
                        // 标记为圆角
                        if (bean.boxPosterList != null && bean.boxPosterList.size() > 0){
                            for (BannerItemBean itemBean : bean.boxPosterList) {
                                itemBean.roundCorner = true;
                            }
                        }

                        // 补上一个"专区"分类
                        if (bean.categoryList != null){
                            MotherCourseCateItemBean coupon = new MotherCourseCateItemBean();
                            coupon.catName = "专区";
                            coupon.id = null;
                            coupon.intro = null;
                            coupon.thumb = null;
                            bean.categoryList.add(coupon);
                        }

                        //判断是否有课程
                        if (bean.courseList != null &&
                                bean.courseList.size() > 0){
                            // An existing bean.list is kept and appended to, not replaced.
                            if (null == bean.list){
                                bean.list = new ArrayList<>();
                            }

                            for (MotherCourseIndexListBean bigItem : bean.courseList) {
                                // A group whose list is null or empty adds nothing, not even a
                                // title row.
                                if (bigItem.list != null &&
                                        bigItem.list.size() > 0){
                                    //类型 8 和 9 不加标题
                                    if (bigItem.type != 8 && bigItem.type != 9){
                                        // The title row takes catName, intro, tag as its id, and
                                        // the group type as titleType.
                                        MotherCourseIndexTitleBean titleBean = new MotherCourseIndexTitleBean();
                                        titleBean.title = bigItem.catName;
                                        titleBean.intro = bigItem.intro;
                                        titleBean.id = bigItem.tag;
                                        titleBean.titleType = bigItem.type;
                                        bean.list.add(titleBean);
                                    }

                                    // index restarts at 0 for each group, so it is the item's
                                    // position within its own group, not within bean.list.
                                    for (int index = 0; index<bigItem.list.size(); index++){
                                        MotherCourseItemBean itemBean = bigItem.list.get(index);
                                        MotherCourseIndexItemBean newItem = new MotherCourseIndexItemBean();
                                        newItem.catId = itemBean.catId;
                                        newItem.catName = itemBean.catName;
                                        newItem.coupons = itemBean.coupons;
                                        newItem.id = itemBean.id;
                                        newItem.intro = itemBean.intro;
                                        // Maps the group type to an item type: 7 gives 3, 8 gives
                                        // 4, 9 gives 5, and any other type gives 2, e.g. a group
                                        // of type 10 yields itemType 2.
                                        newItem.itemType = bigItem.type == 7 ? 3 :
                                                (bigItem.type == 8 ? 4 :
                                                        (bigItem.type == 9 ? 5 :
                                                                2));
                                        newItem.originalPrice = itemBean.originalPrice;
                                        newItem.price = itemBean.price;
                                        newItem.status = itemBean.status;
                                        newItem.subTitle = itemBean.subTitle;
                                        newItem.tags = itemBean.tags;
                                        newItem.thumb = itemBean.thumb;
                                        newItem.title = itemBean.title;
                                        // Groups of type 10 force each item's type to 1; all other
                                        // groups keep the course's own type.
                                        newItem.type = bigItem.type == 10 ? 1 : itemBean.type;
                                        newItem.use_coupon = itemBean.use_coupon;
                                        newItem.virtualPlayCount = itemBean.virtualPlayCount;
                                        newItem.virtualSaleCount = itemBean.virtualSaleCount;
                                        newItem.courseMediaCount = itemBean.courseMediaCount;
                                        // Example: groups [type 1 with 2 courses, type 8 with 1
                                        // course] produce a title row, item index 0, item index 1,
                                        // then item index 0 with no title row.
                                        newItem.index = index;
                                        bean.list.add(newItem);
                                    }
                                }
                            }
                        }

                        return bean;
                    }
                })
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        deliverIndex((MotherCourseIndexBean) o);
                    }

                    public void deliverIndex(MotherCourseIndexBean bean){
                        mView.setData(bean);
                    }
                }));
    }

    @Override
    public void getMoreData() {
    }

    @Override
    public void getCourseCartCount() {
        addSubscribe(javaRetrofitHelper.getCourseCartCount()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .subscribeWith(new CommonSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        deliverCartCount((Integer) o);
                    }

                    public void deliverCartCount(Integer integer){
                        mView.setCoursePackageCount(integer);
                    }

                    // Overridden without calling super, so a failed request shows a count of 0
                    // instead of going through CommonSubscriber's error handling.
                    @Override
                    public void onError(Throwable e) {
                        mView.setCoursePackageCount(0);
                    }
                }));
    }
}
