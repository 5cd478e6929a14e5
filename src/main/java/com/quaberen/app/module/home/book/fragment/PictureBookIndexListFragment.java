/*
 * Shows a three-column grid of picture-book items for one book and theme, filled by a presenter
 * that calls back into this class's View methods. The "id" and "theme_id" arguments read in
 * onCreate go into every full load, both the first one from initData and each pull-to-refresh,
 * while load-more calls getMoreData with no arguments. setData replaces the list, setMoreData
 * appends to it, and a page shorter than 20 items stops further paging. Tapping an item starts a
 * permission check; grantedPermission then asks the presenter to add the item to the play list
 * when logged in, or opens the player with only that item.
 */
package com.quaberen.app.module.home.book.fragment;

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
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.module.home.book.activity.PictureBookPlayingActivity;
import com.quaberen.app.module.home.book.adapter.PictureBookIndexListAdapter;
import com.quaberen.app.module.home.book.contract.PictureBookIndexListContract;
import com.quaberen.app.module.home.book.presenter.PictureBookIndexListPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureBookIndexListFragment extends BaseMvpFragment<PictureBookIndexListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PictureBookIndexListContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initData with no data, so every View callback below relies on initData having run
     * first.
     */
    private PictureBookIndexListAdapter adapter;

    /**
     * Both ids stay null when the fragment has no arguments, and are passed on to the presenter
     * unchanged.
     */
    private String bookId;
    private String themeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookId = getArguments().getString("id");
            themeId = getArguments().getString("theme_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_index_list;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        SwipeRefreshHelper.enableRefresh(mSwipeRefreshLayout, false);
        adapter = new PictureBookIndexListAdapter(null);
        // Ties load-more to this recycler view, so scrolling to the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, adapter, 3);

        // The result of this first load arrives through setData or showError.
        mPresenter.getData(bookId, themeId);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PictureBookItemBean item = (PictureBookItemBean) adapter.getItem(position);
                // A position with no backing item gives null and is ignored.
                if (item != null) {
                    // RxPermissions is built on the hosting activity; the outcome comes back
                    // through grantedPermission with the same item.
                    mPresenter.checkAudioPermissions(new RxPermissions(mActivity), item);
                }
            }
        });
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(message);
        // An empty list means no data has loaded yet, so the error layout replaces the content.
        // Otherwise the existing items stay and only the load-more footer shows the failure, even
        // when the failing call was a refresh.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // These checks stop redundant setRefreshing calls on the same spinner that pull-to-refresh
        // uses.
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
    public void setData(List<PictureBookItemBean> data) {
        if (data != null && data.size() != 0) {
            adapter.setNewData(data);
            // A page size of 20 is assumed. For example, 12 items ends paging at once, while
            // exactly 20 leaves load-more on, and a following empty page ends it in setMoreData.
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            }
        } else {
            // Old items are cleared, so a refresh that returns nothing shows the no-data view
            // instead of stale rows.
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        }

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(List<PictureBookItemBean> data) {
        if (data != null && data.size() != 0) {
            adapter.addData(data);
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                // A full page re-arms load-more, so the next scroll to the end asks for another
                // page.
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(bookId, themeId);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void grantedPermission(boolean granted, PictureBookItemBean bean) {
        if (granted) {
            // Logged in, the presenter handles the item, and the resulting list is expected to
            // come back through setPlayList.
            if(isLogin()){
                mPresenter.addToPlayList(bean.id, "play", "add");
            }else{
                setPlayList(Collections.singletonList(bean));
            }
        } else {
            ToastUtils.showToast(getString(R.string.play_audio_need_storage_permission));
        }
    }

    @Override
    public void setPlayList(List<PictureBookItemBean> playList) {
        if(playList != null && playList.size() > 0){
            // The list is copied into a new ArrayList, so the activity never receives the
            // immutable single-item list built in grantedPermission.
            PictureBookPlayingActivity.start(mContext,new ArrayList<PictureBookItemBean>(playList));
        }
    }
}
