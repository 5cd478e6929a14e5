/*
 * Shows a pull-to-refresh list backed by five empty strings, and opens the post details screen
 * when any row is tapped. initData sets up the list and refresh views, then hands over to
 * setupAdapter for the data, load-more and tap handling.
 */
package com.quaberen.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.PostDetailsActivity;
import com.quaberen.app.adapter.CollectionPostAdapter;
import com.quaberen.app.base.BaseFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏->优质贴子
 */
public class CollectionPostFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private CollectionPostAdapter    adapter;
    private RecyclerView             recyclerView;
    private SwipeRefreshLayout       refreshLayout;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_collection_post, container, false);
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView)mRootView.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout)mRootView.findViewById(R.id.swipeLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).
                colorResId(R.color.divider_color).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());

        // Called last so recyclerView is set before the adapter and the touch listener are
        // attached to it.
        setupAdapter();
    }

    private void setupAdapter(){
        List<String> list = new ArrayList<>();
        // Each empty string becomes one data item, so the adapter starts with five items.
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter = new CollectionPostAdapter(list);
        // openLoadAnimation turns on the adapter's item entry animation before the adapter is
        // attached.
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        // Load-more is switched on with this fragment as listener, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        // The tap listener sits on the RecyclerView, not the adapter; every row opens the same
        // screen and the position is ignored.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                openActivity(PostDetailsActivity.class);
            }
        });
    }

    @Override
    public void onRefresh() {
        // No data is fetched, so the spinner is hidden at once; otherwise it would keep spinning
        // after a pull.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
