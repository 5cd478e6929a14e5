/*
 * Shows one category of subjects with pull-to-refresh and load-more. The category ids come from
 * the fragment arguments. onRefresh and onLoadMoreRequested ask the presenter for a page, and the
 * reply comes back through setData with the list and the page number, which becomes mCurrentPage.
 * A short page ends load-more, and tapping a subject opens SubjectDetailActivity with its id and
 * title.
 */
package com.quaberen.app.module.home.subject.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.home.subject.SubjectIndexBean;
import com.quaberen.app.model.bean.home.subject.SubjectItemBean;
import com.quaberen.app.module.home.subject.activity.SubjectDetailActivity;
import com.quaberen.app.module.home.subject.presenter.SubjectIndexListPresenter;
import com.quaberen.app.module.user.adapter.UserCollectionAdapter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;

import java.util.List;

/**
 * 专题列表：一个分类（specialType、specialId）的专题，每页 20 个，滑到底加载下一页；点一个专题看它的文章。
 */
public class SubjectIndexListFragment extends BaseMvpFragment<SubjectIndexListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout refreshLayout;
    private UserCollectionAdapter adapter;
    private String specialType;
    private String specialId;

    /**
     * The two ids are kept in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static SubjectIndexListFragment newInstance(SubjectIndexBean.Special special) {
        Bundle args = new Bundle();
        args.putString("specialType", special.specialType);
        args.putString("specialId", special.specialId);
        SubjectIndexListFragment fragment = new SubjectIndexListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_index_list;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        specialType = getArguments().getString("specialType");
        specialId = getArguments().getString("specialId");
        refreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
        SwipeRefreshHelper.init(refreshLayout, this);
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        // The adapter starts empty. Load-more is bound to this recycler view, and the first page
        // is requested by the onRefresh call at the end of this method.
        adapter = new UserCollectionAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, so the check guards the
                // start of the detail screen.
                SubjectItemBean item = (SubjectItemBean) adapter.getItem(position);
                if (item != null) {
                    SubjectDetailActivity.start(mContext, item.id, item.title);
                }
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The request asks for INDEX_PAGE, and a reply for that page makes setData replace the
        // list instead of appending to it.
        mCurrentPage = INDEX_PAGE;
        mPresenter.getData(specialType, specialId, mCurrentPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage is not advanced here; only setData moves it when a page arrives, so a
        // failed load-more retries the same page.
        mPresenter.getData(specialType, specialId, mCurrentPage + 1);
    }

    public void setData(List<SubjectItemBean> list, int page) {
        mCurrentPage = page;
        // A first page replaces the data even when it is null, which clears the list. Later pages
        // are appended only when they are non-null.
        if (page == INDEX_PAGE) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        // A null page, or one shorter than PAGE_SIZE, ends load-more. For example, if PAGE_SIZE is
        // 20, a page of 20 keeps load-more on and a page of 12 ends it.
        if (list == null || list.size() < SubjectIndexListPresenter.PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
        // Stops the swipe spinner once a request finishes.
        SwipeRefreshHelper.controlRefresh(refreshLayout, false);
    }

    @Override
    public void showError(int code, String msg) {
        // The message is always toasted. loadMoreFail runs only while a load-more is in progress,
        // so a failed refresh leaves the load-more footer as it was.
        ToastUtils.showToast(msg);
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }
}
