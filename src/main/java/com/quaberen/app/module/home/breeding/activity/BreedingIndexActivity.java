/*
 * Shows the hot parenting articles grouped by day. Date header rows (type 0) and article rows
 * (type 3) come from BreedingIndexListPresenter as one flat list. initData asks for the first
 * page, and the adapter's load-more asks for the next. setData appends or replaces rows and closes
 * the footer, and showError marks a running load-more as failed. Tapping an article opens
 * ToolInformationDetailActivity with the article's fields in a Bundle.
 */
package com.quaberen.app.module.home.breeding.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.activity.tool.ToolInformationDetailActivity;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.home.breeding.BreedingIndexTitleBean;
import com.quaberen.app.model.bean.home.breeding.BreedingItemBean;
import com.quaberen.app.module.home.breeding.presenter.BreedingIndexListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;

import java.util.List;

/**
 * 孕育热点：按天分组的热门文章，点一篇读文章（与精选的孕育热点相同）。
 */
public class BreedingIndexActivity extends BaseMvpActivity<BreedingIndexListPresenter> implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * This adapter holds both header and article rows. A header at a position is skipped by the
     * click handler.
     */
    private BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;

    /**
     * Opens the screen with no extras; everything it shows is loaded by its presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BreedingIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_breeding_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_breeding_index);
        // The instance initializer registers both layouts before any row is bound. It starts with
        // no data until the first page arrives.
        adapter = new BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
            {
                addItemType(0, R.layout.item_calendar_timeline);
                addItemType(3, R.layout.item_subject_article);
            }

            @Override
            protected void convert(BaseViewHolder helper, MultiItemEntity item) {
                // Row kind is decided by bean class, not view type, so a header bean always binds
                // as a date line whatever type it reports.
                if (item instanceof BreedingIndexTitleBean) {
                    helper.setText(R.id.timeline_date, ((BreedingIndexTitleBean) item).title);
                } else {
                    // The subtitle is the category name and description joined by " · ".
                    helper.setText(R.id.title, ((BreedingItemBean) item).title)
                            .setText(R.id.content, ((BreedingItemBean) item).catname + " · " + ((BreedingItemBean) item).info_desc);
                }
            }
        };
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
        // Reaching the list end calls onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Only article rows open anything; a tap on a date header does nothing.
                if (adapter.getItem(position) instanceof BreedingItemBean) {
                    BreedingItemBean item = (BreedingItemBean) adapter.getItem(position);
                    // The detail screen reads these exact keys, so a renamed key leaves that value
                    // missing on the other side.
                    Bundle bundle = new Bundle();
                    bundle.putString("information_detail_url", item.url);
                    bundle.putString("cate_id", item.catid);
                    bundle.putString("id", item.id);
                    bundle.putString("content", item.title);
                    bundle.putString("com_url", item.com_url);
                    bundle.putString("thumb_url", item.thumb);
                    openActivity(ToolInformationDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // false resets the presenter to page 1 and replaces the list.
        mPresenter.getData(false);
    }

    /**
     * Called by the presenter. more says whether rows belong after the current ones or replace
     * them. last says whether the server has run out: loadMoreEnd stops further requests, while
     * loadMoreComplete lets the next scroll to the end ask again.
     */
    public void setData(List<MultiItemEntity> rows, boolean more, boolean last) {
        if (more) {
            adapter.addData(rows);
        } else {
            adapter.setNewData(rows);
        }
        if (last) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        // Only a failed load-more has a footer to reset. loadMoreFail lets the user tap it to
        // retry, while a failed first page is left to the base showError.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Each request continues from the presenter's own page counter.
        mPresenter.getData(true);
    }
}
