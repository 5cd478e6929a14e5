/*
 * Loads the home selection page and flattens its server sections into one list of typed rows
 * before the View sees them. getData requests the index, and a map step passes each non-empty
 * section to addSection. addSection appends a title row and then rows built by copying fields from
 * the raw items. The bean, with formatDataList filled, then goes to setData. Separately, the
 * constructor starts a bus listener that forwards events 1043 and 1044 to setFlingState.
 */
package com.quaberen.app.module.home.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.api.model.ApiStateIndex;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenCourseBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenHotBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenIndexBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenListBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenQaBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenRecipeBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenSubjectBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenTitleBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenVideoBean;
import com.quaberen.app.model.bean.home.video.HomeStoryListBean;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.model.home.HomeFoodModel;
import com.quaberen.app.model.http.RetrofitHelper;
import com.quaberen.app.model.http.response.CommonSubscriber;
import com.quaberen.app.module.home.contract.HomeCarefullyChosenContract;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.rx.RxPresenter;
import com.quaberen.app.module.rx.RxUtil;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页精选：把服务器按分区给的列表展开成列表行，每个分区是一行标题加它的内容行。
 * 分区 type：1 专题、2 百科、3 孕育热点、4 视频、5 能不能吃问答、7 食谱、8 课程；
 * 1、3、5、8 每条一行，4 和 7 整个分区一行（横向列表），2 和其他类型只有标题行。
 */
public class HomeCarefullyChosenPresenter extends RxPresenter<HomeCarefullyChosenContract.View> implements HomeCarefullyChosenContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public HomeCarefullyChosenPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Started in the constructor so the listener is active before any getData call.
        observeFlingEvents();
    }

    @Override
    public void getData(ApiStateIndex apiStateIndex) {
        mView.showProgress();
        addSubscribe(retrofitHelper.getHomeCarefullyChosen(apiStateIndex)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .map(new Function<HomeCarefullyChosenIndexBean, HomeCarefullyChosenIndexBean>() {
                    // The map runs after handleCommonResult, so it works on the unwrapped bean. It
                    // replaces formatDataList with a freshly built list on every response, keeping
                    // section and item order from the server.
                    @Override
                    public HomeCarefullyChosenIndexBean apply(HomeCarefullyChosenIndexBean bean) throws Exception {
                        List<MultiItemEntity> rows = new ArrayList<>();
                        // When the section list is null, formatDataList becomes an empty list,
                        // never null.
                        if (bean.list != null) {
                            for (HomeStoryListBean<HomeCarefullyChosenListBean> section : bean.list) {
                                // A section with a null or empty item list is dropped whole, title
                                // included; for example, sections of types 1, 4 and 1 where the
                                // type-4 one is empty give only the rows of the two type-1
                                // sections.
                                if (section.list != null && section.list.size() > 0) {
                                    addSection(rows, section);
                                }
                            }
                        }
                        bean.formatDataList = rows;
                        return bean;
                    }
                })
                .subscribeWith(new CommonSubscriber<HomeCarefullyChosenIndexBean>(mView) {
                    @Override
                    public void onNext(HomeCarefullyChosenIndexBean bean) {
                        mView.setData(bean);
                    }
                }));
    }

    /**
     * Example: a type-1 section with three items adds four rows (a title plus three subjects),
     * while a type-4 section with three items adds two (a title plus one row holding three
     * videos); a type-2 section adds only its title.
     */
    private void addSection(List<MultiItemEntity> rows, HomeStoryListBean<HomeCarefullyChosenListBean> section) {
        HomeCarefullyChosenTitleBean titleBean = new HomeCarefullyChosenTitleBean();
        titleBean.title = section.title;
        titleBean.intro = section.desc;
        // childItemType carries the section type, so the title row records which kind of rows
        // follow it.
        titleBean.childItemType = section.type;
        // 专题、百科、孕育热点有"更多"
        titleBean.showMore = section.type == 1 || section.type == 2 || section.type == 3;
        rows.add(titleBean);
        // A new section type needs its own case here, or it shows as a title with no content.
        switch (section.type) {
            case 1:
                for (HomeCarefullyChosenListBean item : section.list) {
                    HomeCarefullyChosenSubjectBean subject = new HomeCarefullyChosenSubjectBean();
                    subject.id = item.id;
                    subject.title = item.title;
                    subject.thumb = item.thumb;
                    // The numeric count is stored as its decimal string, so 12 becomes "12".
                    subject.count = String.valueOf(item.courseMediaCount);
                    rows.add(subject);
                }
                break;
            case 3:
                for (HomeCarefullyChosenListBean item : section.list) {
                    HomeCarefullyChosenHotBean hot = new HomeCarefullyChosenHotBean();
                    hot.id = item.id;
                    // Most fields are copied straight across, but cat_id becomes catid and
                    // short_desc becomes info_desc.
                    hot.catid = item.cat_id;
                    hot.title = item.title;
                    hot.catname = item.catname;
                    hot.info_desc = item.short_desc;
                    hot.com_url = item.com_url;
                    hot.thumb = item.thumb;
                    hot.url = item.url;
                    hot.type = item.type;
                    hot.dataId = item.dataId;
                    hot.adId = item.adId;
                    hot.wapLink = item.wapLink;
                    hot.dataType = item.dataType;
                    hot.dataImgUrl = item.dataImgUrl;
                    rows.add(hot);
                }
                break;
            case 4:
                // One video row collects all the section's items in order, so the section takes a
                // single row after its title.
                HomeCarefullyChosenVideoBean videoBean = new HomeCarefullyChosenVideoBean();
                videoBean.video = new ArrayList<>();
                for (HomeCarefullyChosenListBean item : section.list) {
                    VideoItemBean video = new VideoItemBean();
                    video.id = item.id;
                    video.title = item.title;
                    video.picture = item.thumb;
                    video.url = item.url;
                    video.play_time = item.play_time;
                    video.short_desc = item.short_desc;
                    videoBean.video.add(video);
                }
                // The row is added only after the loop, so it holds the section's complete video
                // list.
                rows.add(videoBean);
                break;
            case 5:
                for (HomeCarefullyChosenListBean item : section.list) {
                    HomeCarefullyChosenQaBean qa = new HomeCarefullyChosenQaBean();
                    qa.id = item.id;
                    qa.name = item.name;
                    qa.thumb = item.thumb;
                    // short_desc feeds introduction here, and name and title are both copied as
                    // separate fields.
                    qa.introduction = item.short_desc;
                    qa.is_eat = item.is_eat;
                    qa.eatIntro = item.eatIntro;
                    qa.title = item.title;
                    qa.participate = item.participate;
                    qa.correct = item.correct;
                    rows.add(qa);
                }
                break;
            case 7:
                // As with videos, recipes are gathered into one row; each HomeFoodModel takes the
                // item title as its name and the thumb as small_picture.
                HomeCarefullyChosenRecipeBean recipeBean = new HomeCarefullyChosenRecipeBean();
                recipeBean.recipe = new ArrayList<>();
                for (HomeCarefullyChosenListBean item : section.list) {
                    HomeFoodModel food = new HomeFoodModel();
                    food.id = item.id;
                    food.type = item.type;
                    food.name = item.title;
                    food.introduction = item.short_desc;
                    food.small_picture = item.thumb;
                    recipeBean.recipe.add(food);
                }
                rows.add(recipeBean);
                break;
            case 8:
                for (HomeCarefullyChosenListBean item : section.list) {
                    // cat_id and catname map to catId and catName, and short_desc maps to
                    // subTitle; the counts are copied without conversion.
                    HomeCarefullyChosenCourseBean course = new HomeCarefullyChosenCourseBean();
                    course.id = item.id;
                    course.catId = item.cat_id;
                    course.catName = item.catname;
                    course.title = item.title;
                    course.subTitle = item.short_desc;
                    course.thumb = item.thumb;
                    course.type = item.type;
                    course.virtualSaleCount = item.virtualSaleCount;
                    course.courseMediaCount = item.courseMediaCount;
                    rows.add(course);
                }
                break;
        }
    }

    // Listens for events 1043/1044 and resubscribes after an error.
    private void observeFlingEvents() {
        // The bus stream is filtered before the subscriber, so setFlingState sees only the two
        // codes.
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(@NonNull BaseEvent baseEvent) throws Exception {
                        return baseEvent.getCode() == 1043 || baseEvent.getCode() == 1044;
                    }
                })
                .subscribeWith(new CommonSubscriber<BaseEvent>(mView) {
                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // 1044 maps to true and 1043 maps to false.
                        mView.setFlingState(baseEvent.getCode() == 1044);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An Rx stream ends after onError, so subscribing again is what keeps
                        // later events arriving; each error adds one more subscription through
                        // addSubscribe.
                        observeFlingEvents();
                    }
                }));
    }
}
