/*
 * Shows one scrolling list of mixed home-feed items and sends taps on them to other screens,
 * logging an analytics event for most taps. initData looks up the views, starts the first load
 * through requestData, and attaches three click listeners and a fling listener. requestData turns
 * the stored user state into an ApiStateIndex for the injected presenter. Results come back
 * through setData, showError and dismissProgress. Pull-to-refresh starts disabled and flinging
 * starts blocked until the presenter calls setFlingState(false). The blockFling field is the state
 * shared between that callback and the fling listener.
 */
package com.quaberen.app.module.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.PrizeDrawActivity;
import com.quaberen.app.activity.tool.DietaryGuidelinesActivity;
import com.quaberen.app.activity.tool.DietaryRecipesDetailActivity;
import com.quaberen.app.activity.tool.EncyclopediasActivity;
import com.quaberen.app.activity.tool.PregnancyRecipesActivity;
import com.quaberen.app.activity.ToolEatActivity;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.activity.video.VideoWebActivity;
import com.quaberen.app.activity.wish.WishActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.model.ApiStateIndex;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenCourseBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenHotBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenIndexBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenQaBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenSubjectBean;
import com.quaberen.app.model.bean.home.chosen.HomeCarefullyChosenTitleBean;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.model.home.HomeFoodModel;
import com.quaberen.app.model.home.HomeWelfareZoneModel;
import com.quaberen.app.module.home.adapter.HomeCarefullyChosenAdapter;
import com.quaberen.app.module.home.adapter.OnCustomItemClickListener;
import com.quaberen.app.module.home.breeding.activity.BreedingIndexActivity;
import com.quaberen.app.module.home.contract.HomeCarefullyChosenContract;
import com.quaberen.app.module.home.presenter.HomeCarefullyChosenPresenter;
import com.quaberen.app.module.home.qa.QaDisabuseActivity;
import com.quaberen.app.module.home.subject.activity.SubjectDetailActivity;
import com.quaberen.app.module.home.subject.activity.SubjectIndexActivity;
import com.quaberen.app.module.home.subject.activity.SubjectThumbActivity;
import com.quaberen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.quaberen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.quaberen.app.module.mother.course.activity.YearCardDetailActivity;
import com.quaberen.app.module.tryout.activity.TryoutCenterActivity;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.util.AdSkipperUtils;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SpStateUtil;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.app.util.WebViewUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * 首页-精选
 */

public class HomeCarefullyChosenFragment extends BaseMvpFragment<HomeCarefullyChosenPresenter> implements HomeCarefullyChosenContract.View, OnRefreshListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private HomeCarefullyChosenAdapter adapter;
    /**
     * Serves two purposes: a hot item whose type equals it (1) opens as an article, and
     * DEFAULT_FLAG - 1, which is 0, is the flag passed to the course detail screen.
     */
    private static final int DEFAULT_FLAG = 1;
    /**
     * Starts true, so flings are ignored from the first layout until setFlingState(false) clears
     * it.
     */
    private boolean blockFling = true;


    @Override
    protected int getLayoutId() {
        // The layout must contain the recycler_view and smart_refresh_layout ids that initData
        // looks up.
        return R.layout.fragment_home_item_common_layout;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the members injector; getDataByState calls mPresenter, so
        // injection has to happen before initData runs requestData.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.smart_refresh_layout);
        // The fragment itself is registered as the refresh listener, so a pull calls onRefresh;
        // refresh is then switched off until setFlingState(false) turns it on.
        SwipeRefreshHelper.initSmart(refreshLayout, this);
        SwipeRefreshHelper.enableRefresh(refreshLayout, false);
        // The adapter starts with no items; rows arrive later through setData.
        adapter = new HomeCarefullyChosenAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        requestData();
        // Dispatches on the id of the tapped child view, and each branch casts the row to the bean
        // type that view belongs to.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.more:
                        HomeCarefullyChosenTitleBean titleBean = (HomeCarefullyChosenTitleBean) adapter.getItem(position);
                        if (titleBean != null) {
                            // childItemType picks the list screen opened by a title row's more
                            // button: 1, 2 or 3; any other value does nothing.
                            switch (titleBean.childItemType) {
                                case 1:
                                    //点击更多专题项目
                                    SubjectIndexActivity.start(mContext);
                                    ApiManager.getInstance().dmpEvent(mContext, "browse_all_projects");
                                    break;
                                case 2:
                                    EncyclopediasActivity.start(mContext);
                                    break;
                                case 3:
                                    BreedingIndexActivity.start(mContext);
                                    ApiManager.getInstance().dmpEvent(mContext, "browse_gestation_hotspots_list");
                                    break;
                            }
                        }
                        break;
                    case R.id.subject_more:
                        HomeCarefullyChosenTitleBean subjectTitle = (HomeCarefullyChosenTitleBean) adapter.getItem(position);
                        if (subjectTitle != null) {
                            SubjectThumbActivity.start(mContext, subjectTitle.title);
                            ApiManager.getInstance().dmpEvent(mContext, "select_to_project_homepage");
                        }
                        break;
                    case R.id.can_eat:
                    case R.id.can_not_eat:
                        // Both answer buttons share this branch. The first tap sets click and
                        // redraws the whole list; later taps only log. The event is logged even if
                        // the row is null.
                        HomeCarefullyChosenQaBean qaBean = (HomeCarefullyChosenQaBean) adapter.getItem(position);
                        if (qaBean != null) {
                            if (!qaBean.click) {
                                qaBean.click = true;
                                // Uses the outer adapter field because the listener's parameter
                                // shadows the name.
                                HomeCarefullyChosenFragment.this.adapter.notifyDataSetChanged();
                            }
                        }
                        ApiManager.getInstance().dmpEvent(mContext, "click_interlocution_selection_button");
                        break;
                    case R.id.answer_btn:
                        HomeCarefullyChosenQaBean qa = (HomeCarefullyChosenQaBean) adapter.getItem(position);
                        if (qa != null) {
                            QaDisabuseActivity.start(mContext, qa);
                            ApiManager.getInstance().dmpEvent(mContext, "check_out_answers");
                        }
                        break;
                    case R.id.tool_eat:
                        ToolEatActivity.start(mContext);
                        ApiManager.getInstance().dmpEvent(mContext, "select_to_can_eat_tools");
                        break;
                    case R.id.tool_dietary:
                        DietaryGuidelinesActivity.start(mContext, 0);
                        ApiManager.getInstance().dmpEvent(mContext, "select_to_dietary_guidelines_tool");
                        break;
                }
            }
        });
        adapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, int type) {
                // type comes from the adapter's custom callback; only 4, 7 and 99 are handled, and
                // any other type is ignored.
                switch (type) {
                    case 4:
                        VideoItemBean videoBean = (VideoItemBean) adapter.getItem(position);
                        if (videoBean == null) {
                            return;
                        }
                        // The stored url is passed through WebViewUtil before the web screen opens
                        // it.
                        String url = WebViewUtil.getFormatUserIdString(videoBean.url);
                        VideoWebActivity.start(mContext, videoBean.title, url);
                        break;
                    case 7:
                        HomeFoodModel foodModel = (HomeFoodModel) adapter.getItem(position);
                        if (foodModel != null) {
                            // An empty id opens the recipe list; otherwise the id is parsed as an
                            // int, and a non-numeric id throws NumberFormatException.
                            if (TextUtils.isEmpty(foodModel.id)) {
                                PregnancyRecipesActivity.start(mContext, 0);
                                ApiManager.getInstance().dmpEvent(mContext, "select_to_nutrition_diet_tool");
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("args_id", Integer.parseInt(foodModel.id));
                                openActivity(DietaryRecipesDetailActivity.class, bundle);
                                ApiManager.getInstance().dmpEvent(mContext, "select_to_recipe_details");
                            }
                        }
                        break;
                    case 99:
                        Bundle bundle = new Bundle();
                        // Reads the row with getData().get rather than getItem, so a position
                        // outside the list throws instead of yielding null.
                        HomeWelfareZoneModel model = (HomeWelfareZoneModel) adapter.getData().get(position);
                        // The event name carries the 1-based position: a tap on position 0 logs
                        // enter_operational_activities_1.
                        ApiManager.getInstance().dmpEvent(mContext, "enter_operational_activities_" + (position + 1));
                        ApiManager.getInstance().dmpEvent(mContext, "participate_in_operation_activities");
                        // A type string not listed here still logs the two events above but opens
                        // nothing.
                        switch (model.type) {
                            case "prize":
                                ApiManager.getInstance().dmpEvent(this, "home_lucky_disk");
                                bundle.putString("url", "https://app.quaberen.com/h5/v3/lottery/demo.html?token=");
                                openActivity(PrizeDrawActivity.class, bundle);
                                break;
                            case "integral_mall":
                                // Login state is read from shared preferences; a logged-out user
                                // goes to LoginActivity with a request code in the bundle, and
                                // each flow uses its own code.
                                if (SpUtil.getInstance().getBoolean("login_state", false)) {
                                    IntegralMallIndexActivity.start(mContext);
                                } else {
                                    bundle.putInt("request_code", 4153);
                                    HomeCarefullyChosenFragment.this.openActivity(LoginActivity.class, bundle);
                                }
                                break;
                            case "tryout":
                                TryoutCenterActivity.start(getContext());
                                break;
                            case "wish":
                                ApiManager.getInstance().dmpEvent(this, "home_wish");
                                if (SpUtil.getInstance().getBoolean("login_state", false)) {
                                    HomeCarefullyChosenFragment.this.openActivity(WishActivity.class);
                                } else {
                                    bundle.putInt("request_code", 4149);
                                    HomeCarefullyChosenFragment.this.openActivity(LoginActivity.class, bundle);
                                }
                                break;
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes by the adapter's view type for the row instead of by child id; types 1, 8
                // and 3 are handled and any other type is ignored.
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case 1:
                        HomeCarefullyChosenSubjectBean subjectBean = (HomeCarefullyChosenSubjectBean) adapter.getItem(position);
                        if (subjectBean != null) {
                            SubjectDetailActivity.start(mContext, subjectBean.id, subjectBean.title);
                        }
                        break;
                    //课程
                    case 8:
                        HomeCarefullyChosenCourseBean model = (HomeCarefullyChosenCourseBean) adapter.getItem(position);
                        if (model != null) {
                            // Course type 1 opens the year-card screen with flag 1; any other type
                            // opens course detail with DEFAULT_FLAG - 1, which is 0.
                            if (model.type == 1) {
                                YearCardDetailActivity.start(mContext, model.id, 1);
                            } else {
                                MotherCourseDetailActivity.start(mContext, model.id, DEFAULT_FLAG - 1);
                            }
                            ApiManager.getInstance().dmpEvent(mContext, "select_to_quality_course_details_page");
                        }
                        break;
                    case 3:
                        HomeCarefullyChosenHotBean hotBean = (HomeCarefullyChosenHotBean) adapter.getItem(position);
                        if (hotBean != null) {
                            // Type 1 opens the article screen with the row's url, ids, title and
                            // thumbnail in a bundle. Any other type is treated as an ad: its
                            // fields are copied into a BannerItemBean and AdSkipperUtils decides
                            // where to go.
                            if (hotBean.type == DEFAULT_FLAG) {
                                ApiManager.getInstance().dmpEvent(mContext, "read_gestation_article_details");
                                Bundle bundle = new Bundle();
                                bundle.putString("information_detail_url", hotBean.url);
                                bundle.putString("cate_id", hotBean.catid);
                                bundle.putString("id", hotBean.id);
                                bundle.putString("content", hotBean.title);
                                bundle.putString("com_url", hotBean.com_url);
                                bundle.putString("thumb_url", hotBean.thumb);
                                HomeCarefullyChosenFragment.this.openActivity(ToolInformationDetailActivity.class, bundle);
                            } else {
                                BannerItemBean item = new BannerItemBean();
                                item.adId = hotBean.adId;
                                item.title = hotBean.title;
                                item.dataId = hotBean.dataId;
                                item.dataType = hotBean.dataType;
                                item.wapLink = hotBean.wapLink;
                                item.dataImgUrl = hotBean.dataImgUrl;
                                item.imageUrl = hotBean.thumb;
                                item.cUrl = hotBean.url;
                                AdSkipperUtils.openActivity(mContext, item);
                                ApiManager.getInstance().dmpEvent(mContext, "click_gestation_hotspots_ads");
                            }
                        }
                        break;
                }
            }
        });
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Returning true tells RecyclerView the fling was handled, so no fling scrolling
                // happens while blockFling is set.
                return blockFling;
            }
        });
    }


    @Override
    public void setData(HomeCarefullyChosenIndexBean bean) {
        // A null bean, a null list and an empty list all count as no data: the current items are
        // cleared and the no-data layout becomes the empty view.
        if (bean == null || bean.formatDataList == null || bean.formatDataList.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(bean.formatDataList);
        }
        // Setting the adapter again makes the list show either the new rows or the empty view just
        // set.
        recyclerView.setAdapter(adapter);
    }

    private void requestData() {
        // The state defaults to 0 when nothing is stored, and any value outside 0 to 3 makes no
        // request at all.
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        Calendar currentCalendar = Calendar.getInstance(Locale.CHINA);
        // Zeroing the milliseconds makes the division below exact. For example, 12,345,678 ms
        // becomes 12,345,000 ms, which is sent as 12,345 seconds.
        currentCalendar.set(Calendar.MILLISECOND, 0);
        switch (state) {
            case 0:
                getDataByState(0, 0, 0, 0);
                break;
            case 1:
                getDataByState(1, 0, 0, 0);
                break;
            case 2:
                // State 2 sends the stored schedule date and the current time, both in seconds.
                getDataByState(2, SpStateUtil.getScheduleCalendar().getTimeInMillis() / 1000,
                        currentCalendar.getTimeInMillis() / 1000, 0);
                break;
            case 3:
                // State 3 sends the stored baby birth date and the current time, both in seconds,
                // plus the stored baby sex, which defaults to 1.
                getDataByState(3, SpStateUtil.getBabyCalendar().getTimeInMillis() / 1000,
                        currentCalendar.getTimeInMillis() / 1000, SpUtil.getInstance().getInt("key_baby_sex", 1));
                break;
        }
    }

    /**
     * Every value is turned into a string for ApiStateIndex. States 0 and 1 send only the status,
     * state 2 adds the two times, and state 3 also adds the sex through the four-argument
     * constructor. Any other status would leave stateIndex null, but requestData only passes 0 to
     * 3.
     */
    private void getDataByState(int status, long schedule_time, long current_time, int baby_sex) {
        ApiStateIndex stateIndex = null;
        switch (status) {
            case 0:
                stateIndex = new ApiStateIndex(status + "", null, null);
                break;
            case 1:
                stateIndex = new ApiStateIndex(status + "", null, null);
                break;
            case 2:
                stateIndex = new ApiStateIndex(status + "", schedule_time + "", current_time + "");
                break;
            case 3:
                stateIndex = new ApiStateIndex(status + "", schedule_time + "", current_time + "", baby_sex + "");
                break;
        }
        mPresenter.getData(stateIndex);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // The null check covers calls that arrive before initData has found the view. The refresh
        // is finished only while refresh is enabled and a refresh is running.
        if (refreshLayout == null) return;
        if (refreshLayout.isEnabled()) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(true);
            }
        }
    }

    /**
     * The message is always toasted. With no items the error view replaces the list. Otherwise
     * existing items stay and a running load-more is marked failed.
     */
    @Override
    public void showError(int errorCode, String error) {
        ToastUtils.showToast(error);
        // Emptiness is judged from the adapter's current rows, so a failed pull-to-refresh after a
        // successful load keeps the old list on screen.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            // Setting the adapter again makes the error view appear.
            recyclerView.setAdapter(adapter);
        } else if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void setFlingState(boolean block) {
        this.blockFling = block;
        if (block) RecyclerViewHelper.moveToPosition(recyclerView, 0);
        SwipeRefreshHelper.enableRefresh(refreshLayout, !block);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ApiManager.getInstance().dmpEvent(mContext, "enter_select_page");
        }
    }
}
