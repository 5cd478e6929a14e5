/*
 * Lists one category of guide voice recordings. The category comes from the type argument, and the
 * list is filled page by page through the presenter. All pages share the MediaManager singleton
 * and the static playingId, so only one recording plays at a time. Every page's rows show whether
 * that recording is playing or paused. A tap asks the presenter for storage permission, and
 * grantedPermission then plays, pauses or resumes. Player callbacks and each play state change
 * make refreshVoiceState redraw every page in the same fragment manager.
 */
package com.quaberen.app.module.home.fragment;

import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpFragment;
import com.quaberen.app.model.bean.home.GestationGuideVoiceItemBean;
import com.quaberen.app.model.bean.home.GestationGuideVoiceListBean;
import com.quaberen.app.module.home.contract.GestationGuideVoiceListContract;
import com.quaberen.app.module.home.presenter.GestationGuideVoiceListPresenter;
import com.quaberen.app.util.MediaManager;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 胎教指南语音列表：一个分类（参数 type）的语音，按页；点一条（有存储权限时）用共用的 MediaManager 播放，再点暂停、继续。
 */
public class GestationGuideVoiceListFragment extends BaseMvpFragment<GestationGuideVoiceListPresenter>
        implements GestationGuideVoiceListContract.View, BaseQuickAdapter.RequestLoadMoreListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter<GestationGuideVoiceItemBean, BaseViewHolder> adapter;
    /** id of the voice that the pages handed to the shared MediaManager, 0 for none */
    private static int playingId;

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
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh is disabled. The layout is still used as the spinner for showProgress
        // and dismissProgress.
        SwipeRefreshHelper.enableRefresh(mSwipeRefreshLayout, false);
        adapter = new BaseQuickAdapter<GestationGuideVoiceItemBean, BaseViewHolder>(R.layout.item_gestation_guide_voice, null) {
            @Override
            protected void convert(BaseViewHolder helper, GestationGuideVoiceItemBean item) {
                // By default a row shows its duration and play count. Only the row whose id equals
                // playingId switches to the playing or paused text, depending on the shared
                // player's current state.
                String state = item.play_time + "  " + getString(R.string.play_count_format, item.click);
                if (item.id == playingId && MediaManager.getInstance().isPlaying()) {
                    state = getString(R.string.gestation_guide_voice_playing);
                } else if (item.id == playingId && MediaManager.getInstance().isPause()) {
                    state = getString(R.string.gestation_guide_voice_paused);
                }
                helper.setText(R.id.voice_title, item.title)
                        .setText(R.id.voice_introduce, item.week_title + " " + item.introduce)
                        .setText(R.id.voice_state, state);
            }
        };
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The permission result comes back through grantedPermission with this position.
                // The false passed along is the isBottom flag, which this class ignores.
                mPresenter.checkPermissions(new RxPermissions(mActivity), position, false);
            }
        });
        // A missing type argument is read as 0 by Bundle.getInt.
        mPresenter.getData(getArguments().getInt("type"));
    }

    @Override
    public void setData(GestationGuideVoiceListBean bean) {
        // The expert header is added only when the adapter has no header yet, so loading data
        // again doesn't stack duplicates.
        if (bean != null && bean.expert_info != null && adapter.getHeaderLayoutCount() == 0) {
            TextView expert = new TextView(mContext);
            int padding = getResources().getDimensionPixelSize(R.dimen.dp_8);
            expert.setPadding(padding, padding, padding, padding);
            expert.setText(bean.expert_info.expert_name + " " + bean.expert_info.expert_intro);
            adapter.addHeaderView(expert);
        }
        // An empty or null result clears the old rows and shows the no-data view inside the list's
        // parent.
        if (bean == null || bean.list == null || bean.list.size() == 0) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            adapter.setNewData(bean.list);
            // A first page shorter than 20 rows means there is nothing more, so load-more is
            // closed at once.
            if (bean.list.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
        // The adapter is set again so an empty view that was just installed is shown.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreData(GestationGuideVoiceListBean bean) {
        // A page with no rows ends paging. Otherwise the same 20-row rule decides whether more can
        // be asked for.
        if (bean == null || bean.list == null || bean.list.size() == 0) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(bean.list);
        if (bean.list.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData();
    }

    @Override
    public void grantedPermission(boolean isGranted, int childPosition, boolean isBottom) {
        if (!isGranted) {
            ToastUtils.showToast(getString(R.string.play_audio_need_storage_permission));
            return;
        }
        // A position with no item ends the tap without touching the player.
        GestationGuideVoiceItemBean item = adapter.getItem(childPosition);
        if (item == null) {
            return;
        }
        MediaManager media = MediaManager.getInstance();
        // Tapping the current recording while it plays pauses it, and tapping it while paused
        // resumes it. Any other tap, including the current id after completion or release, starts
        // a fresh playback and makes that id the current one.
        if (item.id == playingId && media.isPlaying()) {
            media.pause();
        } else if (item.id == playingId && media.isPause()) {
            media.resume();
        } else {
            playingId = item.id;
            // This page is passed as both listeners, so onPrepared and onCompletion run on the
            // page that started this recording.
            media.playSound(item.play_url, this, this);
        }
        refreshVoiceState();
    }

    @Override
    public void refreshVoiceState() {
        // The pages share the player: the rows of each follow it.
        for (Fragment page : getFragmentManager().getFragments()) {
            // Pages whose views aren't built yet have no adapter and are skipped.
            if (page instanceof GestationGuideVoiceListFragment && ((GestationGuideVoiceListFragment) page).adapter != null) {
                ((GestationGuideVoiceListFragment) page).adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts only once the player is prepared. Marking it playing afterwards lets the
        // rows switch to the playing text.
        mp.start();
        MediaManager.getInstance().setPlaying(true);
        refreshVoiceState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        MediaManager.getInstance().release();
        // Resetting to 0 makes no row match, so every row goes back to its duration and count
        // text.
        playingId = 0;
        refreshVoiceState();
    }

    @Override
    public void onDestroy() {
        // playingId is shared, so destroying any page while something plays releases the shared
        // player for all pages.
        if (playingId != 0) {
            MediaManager.getInstance().release();
            playingId = 0;
        }
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // The swipe layout is used only as a loading spinner.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        // With no rows yet the error view replaces the list. With rows present only the load-more
        // footer is marked failed, and a tap on it retries.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }
}
