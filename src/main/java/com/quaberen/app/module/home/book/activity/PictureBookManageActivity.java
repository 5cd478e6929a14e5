/*
 * Lists the user's saved picture books with pull-to-refresh and lets them delete entries or play
 * the available ones. initData sets up the list and asks the presenter for data, which comes back
 * through setData; onRefresh repeats that request. Each delete carries a request key kept in
 * pendingDeletes, so deleteSuccess can find the matching row. Playing first goes through a
 * permission check in the presenter; on grant, grantedPermission asks it to build a play list, and
 * setPlayList opens the playing screen. The menu toggles a manage mode that switches the adapter's
 * edit state, hides play-all and disables refresh.
 */
package com.quaberen.app.module.home.book.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.module.home.book.adapter.PictureBookManageAdapter;
import com.quaberen.app.module.home.book.contract.PictureBookManageContract;
import com.quaberen.app.module.home.book.presenter.PictureBookManagePresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PictureBookManageActivity extends BaseMvpActivity<PictureBookManagePresenter> implements SwipeRefreshLayout.OnRefreshListener, PictureBookManageContract.View {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.play_btn)
    TextView mPlayBtn;
    @BindView(R.id.count_title)
    TextView mCountTitle;

    private PictureBookManageAdapter adapter;
    /**
     * True while the adapter is in edit mode; onOptionsItemSelected flips it, and deleteSuccess
     * resets it when the last book goes.
     */
    private boolean manageMode = false;
    /**
     * Captured in onCreateOptionsMenu so the first item's title can switch between manage and
     * complete; it stays null until the menu exists, hence the null checks.
     */
    private Menu menu;
    /**
     * Books whose delete request is still in flight, keyed by the number sent with that request;
     * deleteSuccess removes the entry for the key it receives.
     */
    private final Map<Integer, PictureBookItemBean> pendingDeletes = new HashMap<>();
    /**
     * Next key to hand out; it starts at 0 and grows by one on each delete tap.
     */
    private int deleteRequestKey;

    public static void start(Context context) {
        Intent intent = new Intent(context, PictureBookManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_book_manage;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // The adapter starts with no data; setData or showEmptyState fill it once the presenter
        // answers.
        adapter = new PictureBookManageAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        mPresenter.getData();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PictureBookItemBean item = (PictureBookItemBean) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.del_btn:
                            // A key travels with the request so that deleteSuccess removes the same
                            // book.
                            pendingDeletes.put(deleteRequestKey, item);
                            // The post-increment sends the current key and readies the next one,
                            // so the first tap uses 0 and the second uses 1, and two quick taps
                            // never share a key.
                            mPresenter.deleteCollection(item.id, deleteRequestKey++);
                            break;
                        case R.id.play_btn:
                            // Only books with available status can be played; a tap on any other
                            // book does nothing.
                            if (item.status == Constants.PICTURE_BOOK_STATUS_AVAILABLE) {
                                mPresenter.checkAudioPermissions(new RxPermissions(mContext), Collections.singletonList(item.id));
                            }
                            break;
                    }
                }
            }
        });
        addSubscribe(RxView.clicks(mPlayBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ApiManager.getInstance().dmpEvent(mContext, "play_all_collections_picture_books");
                        // Play-all collects the ids of every available book in list order and does
                        // nothing when none qualify. For example, A (available), B (not) and C
                        // (available) give [A, C].
                        if (adapter.getData().size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (PictureBookItemBean item : adapter.getData()) {
                                if (item.status == Constants.PICTURE_BOOK_STATUS_AVAILABLE) {
                                    list.add(item.id);
                                }
                            }
                            if (list.size() > 0) {
                                mPresenter.checkAudioPermissions(new RxPermissions(mContext), list);
                            }
                        }
                    }
                }));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(List<PictureBookItemBean> data) {
        // The count is set before the branch, so a null list shows 0 instead of failing on size().
        mCount.setText(getString(R.string.picture_book_count_format, data == null ? 0 : data.size()));
        if (data == null || data.size() == 0) {
            showEmptyState();
        } else {
            adapter.setNewData(data);
            mCountTitle.setVisibility(View.VISIBLE);
            mCount.setVisibility(View.VISIBLE);
            mPlayBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteSuccess(int requestKey) {
        if (adapter != null) {
            // remove returns null for an unknown key, and indexOf then finds nothing. A book no
            // longer in the list also gives -1, so either case leaves the list untouched.
            int index = adapter.getData().indexOf(pendingDeletes.remove(requestKey));
            if (index < 0) {
                return;
            }
            adapter.getData().remove(index);
            // Adapter positions count header rows first, so the row index is shifted by the header
            // count; with one header, data index 2 is adapter position 3.
            adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + index);
            if (adapter.getData().size() == 0) {
                // Deleting the last book in manage mode leaves that mode completely before the
                // empty view is shown: edit state goes off, the menu title returns to manage and
                // refresh is enabled again.
                if (manageMode) {
                    manageMode = false;
                    adapter.setModify(false);
                    if (menu != null) {
                        menu.getItem(0).setTitle(R.string.picture_book_manage);
                    }
                    SwipeRefreshHelper.enableRefresh(mSwipeRefreshLayout, true);
                }
                showEmptyState();
            }
            // Runs after every removed row, so the count drops by one each time and reaches 0 on
            // the last book.
            mCount.setText(getString(R.string.picture_book_count_format, adapter.getData().size()));
        }
    }

    private void showEmptyState() {
        // Clears the data, installs the no-collection empty view and sets the adapter on the
        // RecyclerView again, then hides the count, its title and play-all.
        adapter.getData().clear();
        adapter.setEmptyView(R.layout.layout_no_data_picture_book_collection, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(adapter);
        mCountTitle.setVisibility(View.GONE);
        mCount.setVisibility(View.GONE);
        mPlayBtn.setVisibility(View.GONE);
    }

    @Override
    public void setPlayList(List<PictureBookItemBean> data) {
        if (data != null && data.size() > 0) {
            // The playing screen receives a new ArrayList copy of the list; a null or empty result
            // opens nothing.
            PictureBookPlayingActivity.start(mContext, new ArrayList<>(data));
        }
    }

    @Override
    public void grantedPermission(boolean permission, List<String> data) {
        if (permission) {
            // On grant, the ids chosen by the single-play or play-all path go to addToPlayList;
            // setPlayList is the callback that opens the player.
            mPresenter.addToPlayList(data);
        } else {
            ToastUtils.showToast(getString(R.string.play_audio_need_storage_permission));
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // The error view replaces the list only when there is nothing to show, so a failed refresh
        // of a filled list keeps its rows and just toasts.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showProgress() {
        // The isRefreshing checks keep the spinner from being set to the state it already has, and
        // the null check covers calls after unbind has cleared the view.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_home_picture_book_manage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_manage) {
            // The toggle is ignored on an empty list, so manage mode can only start with rows
            // present. Entering it retitles the first menu item to complete, hides play-all and
            // disables refresh; leaving it reverses each step.
            if (adapter.getData().size() != 0) {
                manageMode = !manageMode;
                if (menu != null) {
                    menu.getItem(0).setTitle(manageMode ? R.string.picture_book_complete : R.string.picture_book_manage);
                }
                mPlayBtn.setVisibility(manageMode ? View.GONE : View.VISIBLE);
                SwipeRefreshHelper.enableRefresh(mSwipeRefreshLayout, !manageMode);
                if (adapter.getData().size() > 0) {
                    adapter.setModify(manageMode);
                    adapter.notifyDataSetChanged();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        mPresenter.getData();
    }
}
