/*
 * Shows a paged growth list that can open at a given page and item and grow in both directions.
 * initViews reads the page and position extras and builds the adapter; initData sets the title
 * from the stored user state and asks the presenter for that page. The presenter answers through
 * setData, setMoreData, setUpFetchData or showError. Scrolling down uses the adapter's load-more
 * callback. When the screen starts beyond page 1, pulling near the top fetches earlier pages one
 * at a time through onUpFetch, counting down upFetchPage.
 */
package com.quaberen.app.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.home.BabyGrowthItemBean;
import com.quaberen.app.module.home.adapter.BabyGrowthItemAdapter;
import com.quaberen.app.module.home.contract.BabyGrowthContract;
import com.quaberen.app.module.home.presenter.BabyGrowthPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * @描述: 育儿发育
 */
public class BabyGrowthActivity extends
        BaseMvpActivity<BabyGrowthPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter
        .UpFetchListener, BabyGrowthContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private BabyGrowthItemAdapter adapter;

    /**
     * page is the first page requested, position is the item to scroll to once (reset to -1 after
     * use), and upFetchPage is the next earlier page to fetch.
     */
    private int page;
    private int position;
    private int upFetchPage;

    public static void start(Context context, int page, int position) {
        Intent intent = new Intent(context, BabyGrowthActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_growth;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The defaults give page 1 and position 0, which means no up-fetch and no scroll.
        page = getIntent().getIntExtra("page", 1);
        position = getIntent().getIntExtra("position", 0);

        adapter = new BabyGrowthItemAdapter(null);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(mContext)
                .color(0).size(getResources().getDimensionPixelSize(R.dimen.dp_8))
                .build());
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
    }

    @Override
    protected void initData() {
        int userState = SpUtil.getInstance().getInt("key_user_state", 0);
        //孕期
        if (userState == 2) {
            setTitle(R.string.title_activity_pregnancy_growth);
        } else {
            setTitle(R.string.title_activity_baby_growth);
        }
        mPresenter.getData(page);
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        // Example: starting at page 3, the first up-fetch asks for page 2 and the second for page
        // 1, after which setUpFetchData turns up-fetch off.
        if (page > 1) {
            upFetchPage = page - 1;
            adapter.setUpFetchEnable(true);
            adapter.setStartUpFetchPosition(2);
            adapter.setUpFetchListener(this);
        }
        ApiManager.getInstance().dmpEvent(mContext, "to_pregnancy_day_detail");
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int userState = SpUtil.getInstance().getInt("key_user_state", 0);
                BabyGrowthItemBean itemBean = (BabyGrowthItemBean) adapter.getItem(position);
                if (itemBean != null) {
                    switch (view.getId()) {
                        case R.id.growth_text:
                            // The title uses the same stored user state as the screen title; the
                            // item's url is passed along.
                            GestationWeekActivity.start(mContext, getString(
                                    userState == 2 ? R.string.gestation_week_pregnancy
                                            : R.string.gestation_week_baby),
                                    itemBean.url);
                            break;
                        case R.id.voice_text:
                            GestationGuideVoiceActivity.start(mContext, userState == 2 ? 2 : 3, -1);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // With nothing shown yet, the error leaves a no-data view. Otherwise only the pending load
        // is ended: the up-fetch flag if an up-fetch is running, else the load-more is marked
        // failed.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            if (adapter.isUpFetching()) {
                adapter.setUpFetching(false);
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    @Override
    public void setData(List<BabyGrowthItemBean> list) {
        // An empty first page clears the list and shows a different no-data layout from the one
        // used for errors.
        if (list == null || list.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_no_data_note_index, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.setNewData(list);
        }
        mRecyclerView.setAdapter(adapter);

        // Scrolling happens only on the first result; position is then set to -1 so later results
        // leave the scroll alone.
        if (position > 0) {
            RecyclerViewHelper.moveToPosition(mRecyclerView, position);
            position = -1;
        }
    }

    @Override
    public void setMoreData(List<BabyGrowthItemBean> list) {
        if (list == null || list.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list);
            // A page shorter than 20 items is taken as the last one.
            if (list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void setUpFetchData(List<BabyGrowthItemBean> list) {
        adapter.setUpFetching(false);
        upFetchPage--;
        // Up-fetch stops after page 1 has been fetched, or when a page comes back null or short.
        if (upFetchPage == 0 || list == null || list.size() < 20) {
            adapter.setUpFetchEnable(false);
        }
        if (list != null && list.size() > 0) {
            adapter.addData(0, list);
        }
        // Runs only if setData has not yet used position; the 20 prepended items push the target
        // down by 20.
        if (position > 0) {
            RecyclerViewHelper.moveToPosition(mRecyclerView, position + 20);
            position = -1;
        }
    }

    @Override
    public void onUpFetch() {
        // The flag is set before the request so that showError can tell an up-fetch failure from a
        // load-more failure.
        adapter.setUpFetching(true);
        mPresenter.upFetchData(upFetchPage);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the network requests tagged with this screen's context.
        ApiManager.getInstance().cancelTag(mContext);
    }
}
