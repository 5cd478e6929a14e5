/*
 * Shows a swipe-refreshable list of answers. initView only sets the layout. initData looks up and
 * styles the list, then calls loadAnswers, which fills a new adapter with five default-constructed
 * Hotspot items and makes every row open InterlocutionDetailActivity. Pull-to-refresh only stops
 * the spinner and load-more does nothing, so the rows never change after they are built.
 */
package com.quaberen.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.AnswerAdapter;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.Hotspot;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回答
 */
public class MyAnswerActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeLayout;
    private AnswerAdapter answerAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_answer);
        showHomeAsUp();
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        loadAnswers();
    }

    @Override
    protected void setListener() {

    }

    /**
     * The list is built in memory with no request, and a row click ignores its position, so every
     * row opens the same detail screen.
     */
    private void loadAnswers() {
        List<Hotspot> hotspots = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Hotspot hotspot = new Hotspot();
            hotspots.add(hotspot);
        }
        answerAdapter = new AnswerAdapter(hotspots);
        answerAdapter.openLoadAnimation();
        recyclerView.setAdapter(answerAdapter);
        answerAdapter.setOnLoadMoreListener(this);
        // Load-more is enabled with this activity as listener, and its onLoadMoreRequested adds no
        // rows.
        answerAdapter.setEnableLoadMore(true);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                openActivity(InterlocutionDetailActivity.class);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {
        // The refresh gesture only turns the spinner off; nothing is reloaded.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }
}
