/*
 * Lists the courses of one category, optionally narrowed by a tag, under a header grid of tags.
 * start() passes in the title, the category id and an optional tag id. initData sends both ids to
 * the presenter and logs two tracking events named after the category. The presenter's single bean
 * carries both the tag list and the first page of courses. setData fills the header and the list
 * from it, setMoreData appends later pages, and showError turns failures into list state. Picking
 * another tag in the header makes it the current tag and reloads the first page, and refresh keeps
 * that tag.
 */
package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.mother.MotherCourseCateIndexBean;
import com.quaberen.app.model.bean.mother.MotherCourseCateItemBean;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.module.mother.course.adapter.MotherCourseCateIndexAdapter;
import com.quaberen.app.module.mother.course.adapter.MotherCourseCateIndexCateAdapter;
import com.quaberen.app.module.mother.course.contract.MotherCourseListContract;
import com.quaberen.app.module.mother.course.presenter.MotherCourseListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;

/**
 * 课程分类Index activity
 */
public class MotherCourseCateIndexActivity extends BaseMvpActivity<MotherCourseListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MotherCourseListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Inflated once in initViews. It is attached to the course adapter only while the bean has
     * tags.
     */
    private ConstraintLayout headerView;
    private MotherCourseCateIndexAdapter courseAdapter;
    private MotherCourseCateIndexCateAdapter cateAdapter;
    private String cateId;
    /**
     * Starts as the intent extra, which may be null, and then follows the tag the user picks.
     * onRefresh always uses the latest value.
     */
    private String tagId;

    public static void start(Context context, String title, String cateId) {
        // Passes a null tag id, so the first request carries no tag.
        start(context, title, cateId, null);
    }

    public static void start(Context context, String title, String cateId, String tagId) {
        Intent intent = new Intent(context, MotherCourseCateIndexActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cate_id", cateId);
        intent.putExtra("tag_id", tagId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_cate_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mAppBarLine != null) {
            mAppBarLine.setVisibility(View.GONE);
        }
        // Inflated with the RecyclerView's parent for layout params but not attached yet.
        // addHeaderView attaches it later in setData.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_mother_course_cate_index, (ViewGroup) mRecyclerView.getParent(), false);
        RecyclerView cateRecyclerView = (RecyclerView) headerView.findViewById(R.id.cate_list);

        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        courseAdapter = new MotherCourseCateIndexAdapter(null);
        // Shows the header together with the empty view, so the tags stay visible when the chosen
        // tag has no courses.
        courseAdapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, courseAdapter);
        courseAdapter.setOnLoadMoreListener(this, mRecyclerView);

        cateAdapter = new MotherCourseCateIndexCateAdapter(null);
        // The tags are laid out in a four-column grid inside the header.
        RecyclerViewHelper.initRecyclerViewG(mContext, cateRecyclerView, cateAdapter, 4);
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("title"));
        cateId = getIntent().getStringExtra("cate_id");
        tagId = getIntent().getStringExtra("tag_id");

        mPresenter.getData(cateId, tagId);

        // The event names are built from the category id. For example, category "7" logs
        // "to_card_cat_7" and "to_mamacourse_7". No event is logged without a category.
        if (!TextUtils.isEmpty(cateId)) {
            ApiManager.getInstance().dmpEvent(mContext, "to_card_cat_" + cateId);
            ApiManager.getInstance().dmpEvent(mContext, "to_mamacourse_" + cateId);
        }
    }

    @Override
    protected void initListeners() {
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MotherCourseItemBean bean = (MotherCourseItemBean) adapter.getItem(position);
                if (bean != null) {
                    if (bean.type == 1) {
                        YearCardDetailActivity.start(mContext, bean.id, 1);
                    } else {
                        MotherCourseDetailActivity.start(mContext, bean.id, 0);
                    }
                }
            }
        });
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MotherCourseCateItemBean bean = (MotherCourseCateItemBean) adapter.getItem(position);
                // Taps on items with no id, or on the tag already selected, do nothing, so
                // repeated taps send no new requests.
                if (bean != null && !TextUtils.isEmpty(bean.id) && !bean.id.equals(cateAdapter.getTagId())) {
                    tagId = bean.id;
                    cateAdapter.setTagId(tagId);
                    // Redraws every tag cell so they all reflect the newly selected tag.
                    cateAdapter.notifyDataSetChanged();
                    //如果选中的tag与当前tag不匹配，则重新获取数据
                    mPresenter.getData(cateId, tagId);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(MotherCourseCateIndexBean bean) {
        // With no tags, any header is removed. With tags, the tag list is replaced every time, but
        // bean.tagId is applied and the header attached only while no header is present. Later
        // reloads therefore keep the tag the user picked instead of resetting it from the bean.
        if (bean.tagList == null || bean.tagList.size() == 0) {
            courseAdapter.removeAllHeaderView();
        } else {
            cateAdapter.setNewData(bean.tagList);
            if (courseAdapter.getHeaderLayoutCount() == 0) {
                cateAdapter.setTagId(bean.tagId);
                cateAdapter.notifyDataSetChanged();
                courseAdapter.addHeaderView(headerView);
            }
        }
        // An empty course list clears old rows before showing the no-data view. The header can
        // stay visible because of setHeaderAndEmpty.
        if (bean.courseList == null || bean.courseList.size() == 0) {
            courseAdapter.getData().clear();
            courseAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            courseAdapter.setNewData(bean.courseList);
            // A page shorter than 20 rows ends paging, the same rule that setMoreData uses.
            if (bean.courseList.size() < 20) {
                courseAdapter.loadMoreEnd();
            }
        }
        // The adapter is set again after both branches, whether rows or the empty view are shown.
        mRecyclerView.setAdapter(courseAdapter);
    }

    @Override
    public void setMoreData(MotherCourseCateIndexBean bean) {
        // A null bean also ends paging. For example, pages of 20 then 5 rows call loadMoreComplete
        // and then loadMoreEnd.
        if (bean == null || bean.courseList == null || bean.courseList.size() == 0) {
            courseAdapter.loadMoreEnd();
        } else {
            courseAdapter.addData(bean.courseList);
            if (bean.courseList.size() < 20) {
                courseAdapter.loadMoreEnd();
            } else {
                courseAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // With no rows, the error layout takes the list's place. With rows shown, only an
        // in-flight load-more is marked failed, so its retry footer appears.
        if (courseAdapter.getData().size() == 0) {
            courseAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(courseAdapter);
        } else if (courseAdapter.isLoading()) {
            courseAdapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(cateId, tagId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Unlike onRefresh, this passes neither id to the presenter.
        mPresenter.getMoreData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消以当前页面为标记的请求
        ApiManager.getInstance().cancelTag(mContext);
    }
}
