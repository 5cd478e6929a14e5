/*
 * Shows a pull-to-refresh list of Hotspot rows and opens a details screen when any row is tapped.
 * initData sets up the list and refresh views, then setupAdapter fills the adapter with five
 * default Hotspot objects and turns on load-more. Reaching the end of the list calls
 * onLoadMoreRequested, which marks the list finished. A later pull calls onRefresh, which turns
 * load-more back on and clears the footer.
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
import com.quaberen.app.activity.ArticleDetailsActivity;
import com.quaberen.app.adapter.CollectionArticleAdapter;
import com.quaberen.app.base.BaseFragment;
import com.quaberen.app.entity.Hotspot;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏->文章
 */
public class CollectionArticleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView                    recyclerView;
    private SwipeRefreshLayout              refreshLayout;
    private CollectionArticleAdapter        adapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_collection_article, container, false);
    }

    @Override
    protected void initData() {
        recyclerView    = (RecyclerView)mRootView.findViewById(R.id.recyclerView);
        refreshLayout   = (SwipeRefreshLayout)mRootView.findViewById(R.id.swipeLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).
                colorResId(R.color.divider_color).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());

        // setupAdapter must run after recyclerView is assigned above, because it calls setAdapter
        // and addOnItemTouchListener on it.
        setupAdapter();
    }


    @Override
    public void onRefresh() {
        // Re-enables load-more after loadMoreEnd switched it off and removes footer views, so the
        // refreshed list starts without one; the spinner is then hidden since no data is fetched.
        adapter.setEnableLoadMore(true);
        adapter.removeAllFooterView();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
       // Nothing more is loaded here, so the footer shows the end: completing the round instead
       // would make the footer, still on screen, ask again at once, without end.
       adapter.loadMoreEnd();
    }

    private void setupAdapter(){
        List<Hotspot> list = new ArrayList<>();
        // Five Hotspot objects from the no-argument constructor are the rows handed to the
        // adapter.
        list.add(new Hotspot());
        list.add(new Hotspot());
        list.add(new Hotspot());
        list.add(new Hotspot());
        list.add(new Hotspot());
        adapter = new CollectionArticleAdapter(list);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);

        // Every tap opens the same details screen; the position is not used, and the adapter
        // parameter here shadows the field of the same name.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                openActivity(ArticleDetailsActivity.class);
            }
        });
    }
}
