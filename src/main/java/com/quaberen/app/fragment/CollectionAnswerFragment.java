/*
 * Shows a pull-to-refresh list with divider lines. initView inflates the layout. initData finds
 * the list and refresh views in mRootView, gives the list a vertical linear layout and registers
 * this fragment as the refresh listener. A pull ends at once, because onRefresh only hides the
 * spinner.
 */
package com.quaberen.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.WonderfulAnswerAdapter;
import com.quaberen.app.base.BaseFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
* 我的收藏->优质问答
*/
public class CollectionAnswerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private WonderfulAnswerAdapter   adapter;
    private RecyclerView             recyclerView;
    private SwipeRefreshLayout       refreshLayout;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_collection_answer, container, false);
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeLayout);
        // Registering this fragment means each pull gesture calls onRefresh below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider color and thickness come from resources, so both can be changed without touching
        // this code.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).
                colorResId(R.color.divider_color).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());

        loadPlaceholderList();

    }

    @Override
    public void onRefresh() {
        // Nothing is fetched, so the spinner is stopped straight away; without this call it would
        // keep spinning after every pull.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    private void loadPlaceholderList(){
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
    }
}
