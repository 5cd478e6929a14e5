/*
 * Shows a paged list of users for one uid, either fans or followed users depending on the type
 * given to newInstance, and lets the viewer follow listed users. initData builds the list and asks
 * the presenter for the first page. The presenter answers through setData, setMoreData, showError,
 * showAttentionHint and followSuccess, while pull-to-refresh and onNoteEvent start again from the
 * first page. attentionType and attentionUid are read once in onCreate and sent with every reload;
 * the type also picks the empty view. Pages hold 20 rows, and that size decides whether more pages
 * are asked for.
 */
package com.quaberen.app.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.module.user.adapter.UserAttentionAdapter;
import com.quaberen.app.module.user.contract.UserAttentionContract;
import com.quaberen.app.module.user.presenter.UserAttentionPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class UserAttentionFragment extends BaseMvpFragment<UserAttentionPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, UserAttentionContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.add_attention_hint)
    LinearLayout mAddAttentionHint;

    /**
     * Created in initData with no rows; every later page either replaces or extends its data.
     */
    private UserAttentionAdapter attentionAdapter;

    public static String KEY_ATTENTION_TYPE = "KEY_ATTENTION_TYPE";
    public static String KEY_ATTENTION_UID = "KEY_ATTENTION_UID";

    public static final int TYPE_FANS = 0x01;
    public static final int TYPE_ATTENTION = 0x02;
    /**
     * Either TYPE_FANS or TYPE_ATTENTION from the arguments; it stays 0 when the fragment has no
     * arguments.
     */
    private int attentionType;
    private String attentionUid;

    /**
     * Set by showAttentionHint but applied to the hint view only when setData next gets a
     * non-empty page, so the presenter must call it before setData for that page.
     */
    private boolean attentionHintVisible = false;

    /**
     * The keys written here, "type" and "uid", are the ones onCreate reads back.
     */
    public static UserAttentionFragment newInstance(int type, String uid) {
        UserAttentionFragment fragment = new UserAttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            attentionType = getArguments().getInt("type");
            attentionUid = getArguments().getString("uid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_attention;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {

        // The fragment is the refresh listener, so a pull calls onRefresh.
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);

        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.divider_color)
                        .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                        .showLastDivider()
                        .build());

        attentionAdapter = new UserAttentionAdapter(null);

        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, attentionAdapter);

        // Asks for the first page; the answer comes back through setData or showError.
        mPresenter.getUser(attentionType, attentionUid);

        initListeners();
    }

    private void initListeners() {
        attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserItemBean bean = (UserItemBean) adapter.getData().get(position);
                UserCenterActivity.start(mContext, bean.uid);
            }
        });

        attentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                UserItemBean bean = (UserItemBean) adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.user_follow_text:
                        // A user who is already followed only gets a toast, and no request is
                        // sent.
                        if (bean.is_follow == 1) {
                            ToastUtils.showToast(getString(R.string.note_has_been_followed));
                            return;
                        }

                        // Login state is read from shared preferences on each tap and defaults to
                        // logged out.
                        boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
                        if (isLogin) {
                            // The row is marked followed and redrawn at once, before addFollow
                            // reports back; the type goes along so followSuccess can choose its
                            // toast and event.
                            mPresenter.addFollow(bean.uid, attentionType);
                            bean.is_follow = 1;
                            adapter.notifyDataSetChanged();
                        } else {
                            // When not logged in, the login screen opens and the row keeps its old
                            // state.
                            openActivity(LoginActivity.class);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void showError(int status, String message) {

        ToastUtils.showToast(message);
        // With no rows, the no-data layout takes the list's place and the adapter is set again so
        // the RecyclerView shows it. With rows shown, a failed refresh leaves them in place, and
        // only a running load-more is marked failed.
        if (attentionAdapter.getData().size() == 0) {
            attentionAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup)
                    mRecyclerView.getParent());
            mRecyclerView.setAdapter(attentionAdapter);
        } else if (attentionAdapter.isLoading()) {
            attentionAdapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The check keeps a spinner that a pull has already started from being set again.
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
    public void setData(List<UserItemBean> mData) {

        // Example: 20 rows turn load-more on, while 13 rows set a null listener, so scrolling to
        // the end asks for nothing more. A null or empty page clears the rows and shows an empty
        // view chosen by type: the common no-data layout for TYPE_ATTENTION and the fans layout
        // for any other type.
        if (mData != null && mData.size() > 0) {
            attentionAdapter.setNewData(mData);
            mAddAttentionHint.setVisibility(attentionHintVisible ? View.VISIBLE : View.GONE);

            if (mData.size() == 20) {
                attentionAdapter.setOnLoadMoreListener(this, mRecyclerView);
            } else {
                attentionAdapter.setOnLoadMoreListener(null, mRecyclerView);
            }
        } else {
            attentionAdapter.setNewData(null);
            if (TYPE_ATTENTION == attentionType) {
                attentionAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView
                        .getParent());
            } else {
                attentionAdapter.setEmptyView(R.layout.layout_no_data_user_fans, (ViewGroup) mRecyclerView
                        .getParent());
            }
        }
        // Setting the adapter again makes the RecyclerView rebuild from the new rows or from the
        // empty view.
        mRecyclerView.setAdapter(attentionAdapter);
    }

    @Override
    public void setMoreData(List<UserItemBean> mData) {

        // A full page of 20 keeps load-more open through loadMoreComplete; a shorter page, such as
        // 7 rows, or an empty one ends it with loadMoreEnd.
        if (mData != null && mData.size() != 0) {
            attentionAdapter.addData(mData);

            if (mData.size() < 20) {
                attentionAdapter.loadMoreEnd();
            } else {
                attentionAdapter.loadMoreComplete();
            }
        } else {
            attentionAdapter.loadMoreEnd();
        }

    }

    @Override
    public void followSuccess(EmptyBean mData, int type) {
        if (TYPE_ATTENTION == type) {
            ToastUtils.showToast(R.string.attention_focus_on_success);
        } else {
            ToastUtils.showToast(getString(R.string.attention_success));
        }
        // Posts a note event with action type 2, a second value of 7 for TYPE_ATTENTION and 8
        // otherwise, true, the id from the response and -1. onNoteEvent reacts to action type 2.
        RxBus.getDefault().post(new RxNoteEvent(2,
                TYPE_ATTENTION == type ? 7 : 8,
                true, mData.id, -1));
    }

    @Override
    public void showAttentionHint(boolean visible) {
        this.attentionHintVisible = visible;
    }

    @Override
    public void onRefresh() {
        mPresenter.getUser(attentionType, attentionUid);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData();
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
        // Only action type 2 matters here. It reloads the first page with the same type and uid,
        // and setData then replaces the rows, including follow flags that were set locally.
        if (event.actionType == 2) {
            mPresenter.getUser(attentionType, attentionUid);
        }
    }
}
