/*
 * Shows a ranking list whose kind is picked by an int in the fragment arguments, inside a
 * pull-to-refresh list. onCreate reads the kind, and initData sets the dividers, builds the
 * adapter, asks the presenter for data and routes item taps by view type. The presenter answers
 * through showProgress, dismissProgress, setData or showError, and every pull-to-refresh requests
 * the same kind again.
 */
package com.quaberen.app.module.note.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.note.NoteItemBean;
import com.quaberen.app.model.bean.note.NoteRankingItemBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.module.note.adapter.NoteRankingListAdapter;
import com.quaberen.app.module.note.contract.NoteRankingListContract;
import com.quaberen.app.module.note.presenter.NoteRankingListPresenter;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class NoteRankingListFragment extends BaseMvpFragment<NoteRankingListPresenter> implements SwipeRefreshLayout.OnRefreshListener, NoteRankingListContract.View {


    public static final String ARGS_RANKING_TYPE = "ranking_type";
    public static final int RANKING_CHARM = 1;//魅力排行榜
    public static final int RANKING_ACTIVE = 2;//活跃排行榜

    /**
     * Stays 0 when there are no arguments or the key is absent, so initData then takes the
     * non-charm styling.
     */
    private int rankingType;
    private NoteRankingListAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            rankingType = getArguments().getInt(ARGS_RANKING_TYPE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note_ranking_list;
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        // The charm ranking gets a transparent 12dp gap between items, and any other kind,
        // including 0, gets a thin divider-coloured line. showLastDivider also draws one under the
        // last item.
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration
                .Builder(getContext())
                .colorResId(rankingType == RANKING_CHARM ? R.color.transparent : R.color.divider_color)
                .size(getResources().getDimensionPixelSize(rankingType == RANKING_CHARM ? R.dimen.dp_12 : R.dimen.divider_item_height))
                .showLastDivider();
        mRecyclerView.addItemDecoration(builder.build());


        // The adapter must exist before the request below, because setData and showError both use
        // it.
        adapter = new NoteRankingListAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        mPresenter.getData(rankingType);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every row is a NoteRankingItemBean, whose data field holds a
                // note or a user depending on the view type.
                NoteRankingItemBean bean = (NoteRankingItemBean) adapter.getData().get(position);
                // View type 1 opens the note detail and 2 opens the user centre. Any other type
                // ignores the tap.
                switch (adapter.getItemViewType(position)){
                    case 1:
                        //点击数据为笔记
                        NoteItemBean noteItemBean = (NoteItemBean) bean.data;
                        NoteDetailActivity.start(mContext, noteItemBean.id);
                        break;
                    case 2:
                        //点击数据为用户
                        UserItemBean userItemBean = (UserItemBean) bean.data;
                        UserCenterActivity.start(getContext(), userItemBean.uid);
                        break;
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(rankingType);
    }

    /**
     * The message is toasted and existing rows are cleared, so an old ranking is not left on
     * screen after a failed refresh. The shared no-data layout is then shown in the list's parent.
     */
    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        if (adapter.getData().size() > 0){
            adapter.getData().clear();
        }
        adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        // The check stops the spinner from being set again when a user's pull has already started
        // it.
        if (!mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        // This clears the spinner whether the request started from a pull or from initData.
        if (mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setData(List<NoteRankingItemBean> data) {
        // A null or empty result clears the rows and shows the note-index no-data layout, which
        // differs from the one showError uses. Otherwise setNewData replaces the whole list.
        if (data == null || data.size() == 0){
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_no_data_note_index, (ViewGroup) mRecyclerView.getParent());
        }else{
            adapter.setNewData(data);
        }
        mRecyclerView.setAdapter(adapter);
    }
}
