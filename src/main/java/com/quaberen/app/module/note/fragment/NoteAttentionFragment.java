/*
 * Shows a pull-to-refresh, load-more list of notes from followed users and turns taps on its rows
 * into navigation or presenter calls. initData builds the adapter and header, shows the loading
 * view and asks the presenter for the follow list, passing the stored login flag. The presenter
 * answers through setData, setMoreData, enableLoadMore, showError and dismissProgress. Follow and
 * praise taps reach the presenter only when the login flag is set; otherwise they open the login
 * screen. Note events from onNoteEvent either reload the whole list or patch or remove matching
 * note rows in place, then redraw.
 */
package com.quaberen.app.module.note.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.note.NoteItemBean;
import com.quaberen.app.model.bean.note.NoteSquareItemBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.module.note.adapter.NoteAttentionAdapter;
import com.quaberen.app.module.note.contract.NoteAttentionContract;
import com.quaberen.app.module.note.presenter.NoteAttentionPresenter;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.AddAttentionActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.LogUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Description:关注帖子
 */

public class NoteAttentionFragment extends BaseMvpFragment<NoteAttentionPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, NoteAttentionContract.View,
        OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_attention_hint)
    TextView mEmptyAttentionHint;
    /**
     * Created empty in initData; every view callback below uses it, so they must not run before
     * initData.
     */
    private NoteAttentionAdapter adapter;
    /**
     * Inflated once and reused across refreshes; it is attached only when a non-empty page
     * arrives, and the header-count check stops it being added twice.
     */
    private ConstraintLayout headerView;
    /**
     * Set by showAttentionHint and read only in setData to toggle mEmptyAttentionHint;
     * loadFollowList resets it to false when logged out.
     */
    private boolean attentionHint = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note_attention;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Registers this fragment as the refresh listener, so pulling down runs onRefresh and then
        // loadFollowList.
        SwipeRefreshHelper.initSmart(mSwipeRefreshLayout, this);
        adapter = new NoteAttentionAdapter(null);
        // Lets the header stay visible while the empty view is showing.
        adapter.setHeaderAndEmpty(true);
        // Inflated against the recycler's parent only for layout params; passing false leaves it
        // detached until addHeaderView attaches it.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.header_note_image, (ViewGroup) mRecyclerView.getParent(), false);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        // Shown before the request so the loading state stays until dismissProgress calls
        // dismissLoadingView.
        showLoadingView(mRecyclerView, adapter);
        loadFollowList();
        bindItemListeners();
    }

    /**
     * Reloads from scratch and is shared by initData, onRefresh and events whose actionType is 2.
     * The login flag is read from shared preferences and defaults to false, and the presenter gets
     * that flag. When logged out, the hint flag is cleared before the request so a stale hint is
     * not shown; when logged in, the flag keeps its value until the presenter calls
     * showAttentionHint.
     */
    private void loadFollowList() {
        boolean loginState = SpUtil.getInstance().getBoolean("login_state", false);
        //如果用户未登录
        if (!loginState) {
            showAttentionHint(false);
        }
        mPresenter.getUserFollow(loginState);
    }

    private void bindItemListeners() {
        // Each view id assumes a row data type: avatar, follow_text and praise rows must hold a
        // NoteItemBean, user_follow_text rows a UserItemBean, and more_layout ignores the data.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteSquareItemBean data = (NoteSquareItemBean) adapter.getData().get(position);
                if (data == null) return;
                switch (view.getId()) {
                    case R.id.avatar: {
                        NoteItemBean noteItem = (NoteItemBean) data.data;
                        UserCenterActivity.start(mContext, noteItem.uid);
                        break;
                    }
                    case R.id.follow_text: {
                        NoteItemBean noteItem = (NoteItemBean) data.data;
                        // A value of 1 means already followed: only a toast is shown and no
                        // request is made.
                        if (noteItem.is_follow == 1) {
                            ToastUtils.showToast(getString(R.string.note_has_been_followed));
                        } else {
                            boolean loginState = SpUtil.getInstance().getBoolean("login_state", false);
                            if (loginState) {
                                mPresenter.addFollow(noteItem.uid, data.getItemType());
                                // Marked followed locally straight after the request and redrawn,
                                // so a second tap shows the toast even before followSuccess
                                // arrives.
                                noteItem.is_follow = 1;
                                adapter.notifyDataSetChanged();
                            } else {
                                openActivity(LoginActivity.class);
                            }
                        }
                        break;
                    }
                    case R.id.user_follow_text: {
                        UserItemBean userItem = (UserItemBean) data.data;
                        if (userItem.is_follow == 1) {
                            ToastUtils.showToast(getString(R.string.note_has_been_followed));
                        } else {
                            boolean loginState = SpUtil.getInstance().getBoolean("login_state", false);
                            if (loginState) {
                                mPresenter.addFollow(userItem.uid, data.getItemType());
                            } else {
                                openActivity(LoginActivity.class);
                            }
                        }
                        break;
                    }
                    case R.id.praise: {
                        NoteItemBean noteItem = (NoteItemBean) data.data;
                        if (noteItem.is_support == 1) {
                            ToastUtils.showToast(getString(R.string.has_been_praised));
                        } else {
                            boolean loginState = SpUtil.getInstance().getBoolean("login_state", false);
                            if (loginState) {
                                // Sends the note id and its current count; the local like flag and
                                // count change only when handleNoteEvent handles a matching event.
                                mPresenter.addSupport(noteItem.id, noteItem.support, "9");
                            } else {
                                openActivity(LoginActivity.class);
                            }
                        }
                        break;
                    }

                    case R.id.more_layout:
                        // Opens the add-attention screen without checking the login flag.
                        openActivity(AddAttentionActivity.class);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteSquareItemBean data = (NoteSquareItemBean) adapter.getData().get(position);
                // Type 2 rows open note detail with the note id, the clicked position and a
                // note_from of 1. Type 7 rows open the user center, and other types are ignored.
                switch (data.getItemType()) {
                    case 2:
                        NoteItemBean noteItem = (NoteItemBean) data.data;
                        Bundle bundle = new Bundle();
                        //跳转到详情
                        bundle.putString("note_id", noteItem.id);
                        bundle.putInt("note_position", position);
                        bundle.putInt("note_from", 1);
                        openActivity(NoteDetailActivity.class, bundle);
                        break;

                    case 7:
                        UserItemBean userItem = (UserItemBean) data.data;
                        UserCenterActivity.start(mContext, userItem.uid);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadFollowList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Reached only after enableLoadMore has registered this fragment as the load-more
        // listener.
        mPresenter.loadMoreData();
    }

    /**
     * When the list is empty, the header is removed and an error view replaces the content. When
     * items exist, they stay, and only a pending load-more is marked failed so it can be retried.
     */
    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        if (adapter.getData().size() == 0) {
            adapter.getData().clear();
            if (adapter.getHeaderLayoutCount() > 0) {
                adapter.removeAllHeaderView();
            }
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
        //dismiss progress
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.finishRefresh(true);
        }
        dismissLoadingView();
    }

    @Override
    public void setData(List<NoteSquareItemBean> data) {
        // An empty result clears items already in the adapter and sets the no-data view. It does
        // not add the header.
        if (data.size() == 0) {
            adapter.setNewData(data);
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            mEmptyAttentionHint.setVisibility(attentionHint ? View.VISIBLE : View.GONE);
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }
            adapter.setNewData(data);
        }
        // Reattached in both branches so the recycler rebinds with the current empty view and
        // header.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<NoteSquareItemBean> data) {
        // A null or empty page ends load-more, so no further page is requested. Otherwise the page
        // is appended and load-more completes, so the next page can be asked for.
        if (data == null || data.size() == 0) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(data);
        adapter.loadMoreComplete();
    }

    @Override
    public void enableLoadMore() {
        RecyclerViewHelper.setOnLoadMoreListener(mRecyclerView, adapter, this);
    }

    @Override
    public void followSuccess(EmptyBean data, int type) {
        //通知帖子列表
        RxBus.getDefault().post(new RxNoteEvent(2, 3, true, data.id, -1));
    }

    @Override
    public void supportSuccess(EmptyBean data) {
        //通知帖子列表
        RxBus.getDefault().post(new RxNoteEvent(1, 3, true, data.id, data.count));
    }

    @Override
    public void showAttentionHint(boolean hasHint) {
        this.attentionHint = hasHint;
    }

    @Override
    public void onNoteEvent(RxNoteEvent ev) {
        //处理帖子通用事件
        handleNoteEvent(ev);
    }


    /**
     * actionType 2 reloads the list. Other action types scan only type 2 rows: 1 sets the like
     * flag and count from ev.value, 3 sets the comment count, and 4 marks the matching row for
     * removal. Any other value just redraws.
     */
    private void handleNoteEvent(RxNoteEvent ev) {
        if (ev.actionType == 2) {
            loadFollowList();
        } else {
            boolean removeSelf = false;
            for (NoteSquareItemBean bean : adapter.getData()) {
                if (bean.getItemType() == 2) {
                    NoteItemBean item = (NoteItemBean) bean.data;
                    switch (ev.actionType) {
                        case 1:
                            if (item.id.equals(ev.id)) {
                                item.is_support = (ev.isAdd) ? 1 : 0;
                                item.support = ev.value;

                            }
                            break;

                        case 3:
                            if (item.id.equals(ev.id)) {
                                item.comment = ev.value;

                            }
                            break;

                        case 4:
                            if (item.id.equals(ev.id)) {
                                // Removal is deferred until after the loop because removing inside
                                // a for-each over getData would throw
                                // ConcurrentModificationException. The row index is stored in
                                // ev.value; for example, a match at index 3 in a 10-row list gives
                                // ev.value 3, which is then removed. If several rows match, the
                                // last index wins.
                                int pos = adapter.getData().indexOf(bean);
                                ev.value = pos;
                                LogUtil.d("event.value=" + ev.value);
                                removeSelf = true;

                            }
                            break;
                    }
                }
            }
            // The bounds check keeps the removal inside the list; the change is made on the data
            // only and shown by the following redraw.
            if (removeSelf && ev.value > -1 && ev.value < adapter.getData().size()) {
                adapter.getData().remove(ev.value);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
