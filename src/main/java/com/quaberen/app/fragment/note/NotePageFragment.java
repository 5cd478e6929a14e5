/*
 * Shows one category's notes as a paged list loaded 20 at a time, with swipe-to-refresh,
 * load-more, note and avatar clicks and a praise button. Every fetch goes through loadNotes, and
 * its method code decides how the response is merged into the adapter. mCurrentPage records the
 * last page that loaded with code 0 and is the base for the next load-more. A praise is applied to
 * the item before its request returns and is undone by rollbackSupport on failure. Login, logout,
 * NoteEvent and the matching update event each refetch page 1 as a refresh.
 */
package com.quaberen.app.fragment.note;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.adapter.note.NoteBgAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiNoteBg;
import com.quaberen.app.model.event.LoginSuccessEvent;
import com.quaberen.app.event.NoteEvent;
import com.quaberen.app.event.NoteUpdateSuccess;
import com.quaberen.app.model.event.QuitLoginEvent;
import com.quaberen.app.model.home.AtlasSupportTotal;
import com.quaberen.app.model.note.NoteIndexBean;
import com.quaberen.app.model.note.NoteItemBean;
import com.quaberen.app.model.note.NoteLabelItemBean;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> Description: 单个手记项Fragment，用于显示不同标签下的手记</p>
 */
public class NotePageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Argument key under which NoteSquareFragment stores each tab's NoteLabelItemBean; initData
     * reads the label back with it.
     */
    public static String NOTE_ITEM = "NOTE_ITEM";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HorizontalDividerItemDecoration dividerDecoration;
    private NoteBgAdapter adapter;
    private NoteLabelItemBean labelItem;
    private Timer clickTimer;
    /**
     * True for 500 ms after an arming toolbar click; a click while it is set scrolls to the top.
     */
    private boolean isClickLocked = false;
    /**
     * Never reassigned here, and every loadNotes call passes it; only the label with cat_id 0
     * overrides it.
     */
    private String noteType = "1";

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_page, container, false);
    }

    @Override
    protected void initData(View rootView) {
        setHasOptionsMenu(true);
        // The label must be in the arguments: loadNotes calls getCat_id on it with no null check.
        labelItem = (NoteLabelItemBean)getArguments().getSerializable(NOTE_ITEM);
        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        dividerDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.transparent)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_height_video))
                .build();
        recyclerView.addItemDecoration(dividerDecoration);
        refreshLayout.setOnRefreshListener(this);
        adapter = new NoteBgAdapter(null, this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // Page 1 as a first load: a progress dialog is shown, and a failure puts the error layout
        // in the list.
        loadNotes(noteType, 1, 0);
        setupItemListeners();
        // Balanced by unregister in onDestroyView; every subscriber below calls loadNotes, which
        // relies on the adapter and label set above.
        EventBus.getDefault().register(this);
    }

    private void setupItemListeners() {
        //手记点击事件（单个手记点击事件）
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's current data, and the same index is handed to the
                // detail screen as note_position.
                NoteItemBean item = (NoteItemBean)adapter.getData().get(position);
                if (item != null) {
                    bundle.putString("note_id", item.id);
                    bundle.putInt("note_position", position);
                    bundle.putInt("note_from",1);
                    openActivity(NoteDetailActivity.class, bundle);
                }
            }
        });
        //手记点赞和头像点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteItemBean item = (NoteItemBean)adapter.getData().get(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.header:
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id",item.uid);
                            openActivity(UserCenterActivity.class,bundle);
                            break;
                        case R.id.praise:
                            // An is_support of 1 marks a note as already praised, so no request is
                            // sent.
                            if (item.is_support == 1) {
                                showToast(getResources().getString(R.string.has_been_praised));
                            } else {
                                if (!SpUtil.getInstance().getBoolean("login_state", false)) {
                                    openActivity(LoginActivity.class);
                                } else {
                                    // Optimistic update. The item is marked as praised and its
                                    // count raised right away, and undone if the request fails or
                                    // the server does not return code 0.
                                    praiseNote(item.id, "9");
                                    // The adapter is not notified here. The new count appears when
                                    // praiseNote's success path calls notifyDataSetChanged;
                                    // otherwise rollbackSupport reverses these two fields.
                                    item.setIs_support(1);
                                    item.support++;
                                }
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadNotes(noteType, 1, 1);
    }

    /**
     * Used only for the first load: a null bean or a missing or empty list gives the empty state,
     * and anything else replaces the adapter data.
     */
    private void updateNotes(NoteIndexBean noteIndexBean) {
        if (noteIndexBean == null) {
            showEmptyState();
        } else {
            if (noteIndexBean.notes_list == null || noteIndexBean.notes_list.list == null || noteIndexBean.notes_list.list.size() == 0) {
                showEmptyState();
            } else {
                adapter.setNewData(noteIndexBean.notes_list.list);
                recyclerView.setAdapter(adapter);
            }
            // Zero change duration keeps later item updates from animating; it is set only when a
            // bean arrived.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
    }

    /**
     * method: 0 首次加载，1 刷新，2 加载更多
     */
    private void loadNotes(String type, final int page, final int method) {
        // 热门标签（cat_id 为 0）固定使用类型 "4"
        String sortNoteType = type;
        // cat_id 0 is the hot tab that NoteSquareFragment.showTabs inserts in front of the
        // server's labels.
        if (labelItem.getCat_id() == 0){
            sortNoteType = "4";
        }
        // The body is the JSON form of ApiNoteBg with the label id, sort type, page and a page
        // size of 20.
        ApiHttpUtils.post("https://app.example/index.php/V3/Notes/getNotesList", this, GsonConvertUtil.toJson(new ApiNoteBg(labelItem.getCat_id(), sortNoteType, page, 20)), new JsonCallback<ApiResponse<NoteIndexBean>>() {

            @Override
            public void onAfter(ApiResponse<NoteIndexBean> responseBean, Exception e) {
                // Clears both the first-load dialog and the swipe spinner when the request ends,
                // whichever of them is active.
                dismissLoadingProgressDialog();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(ApiResponse<NoteIndexBean> responseBean, Call call, Response response) {
                if (responseBean != null) {
                    if (responseBean.code == 0) {
                        // Only a code-0 response advances the page. Example: with pages 1 and 2
                        // loaded, a failed request for page 3 leaves mCurrentPage at 2, so the
                        // next load-more asks for page 3 again.
                        mCurrentPage = page;
                        refreshLayout.setRefreshing(false);
                        if (method == 0) {
                            updateNotes(responseBean.data);
                        } else if (method == 1) {
                            // A refresh with null data or a null list leaves the current items
                            // untouched. A non-empty list replaces them and turns load-more back
                            // on; an empty one clears them and shows the no-data layout.
                            if (responseBean.data != null && responseBean.data.notes_list != null && responseBean.data.notes_list.list != null) {
                                if (responseBean.data.notes_list.list.size() > 0) {
                                    adapter.setNewData(responseBean.data.notes_list.list);
                                    adapter.setEnableLoadMore(true);
                                    adapter.removeAllFooterView();
                                } else {
                                    adapter.getData().clear();
                                    adapter.setEmptyView(R.layout.layout_note_page_no_data, (ViewGroup)recyclerView.getParent());
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else if (method == 2) {
                            if (responseBean.data != null && responseBean.data.notes_list != null && responseBean.data.notes_list.list != null) {
                                // Load-more appends; the end-of-list check below then decides
                                // whether more can be requested.
                                adapter.addData(responseBean.data.notes_list.list);
                            }
                        }
                        if (responseBean.data != null && responseBean.data.notes_list != null) {
                            // Example: with totalPage 3, loading page 2 calls loadMoreComplete and
                            // loading page 3 calls loadMoreEnd, which stops further requests. A
                            // missing notes_list skips both calls.
                            if (page >= responseBean.data.notes_list.totalPage){
                                adapter.loadMoreEnd();
                            }else {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A non-zero code shows the server message; only a load-more also needs
                        // its footer set to the failed state.
                        showToast(responseBean.msg);
                        if (method == 2) {
                            adapter.loadMoreFail();
                        }
                    }
                } else {
                    // A null body goes through the same error path as a network failure.
                    onError(call, response, null);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Only the first load shows a dialog; a refresh has its spinner and a load-more
                // has its footer.
                if (method == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                handleLoadError(method);
            }

        });
    }

    private void praiseNote(final String id, String type) {
        ApiManager.getInstance().addSupport(this, id, type, new JsonCallback<ApiResponse<AtlasSupportTotal.DataBean>>() {

            @Override
            public void onAfter(ApiResponse<AtlasSupportTotal.DataBean> responseBean, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<AtlasSupportTotal.DataBean> responseBean, Call call, Response response) {
                if (responseBean != null) {
                    if (responseBean.code == 0) {
                        // Success keeps the optimistic change and redraws the list so it becomes
                        // visible.
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(responseBean.msg);
                        rollbackSupport(id);
                    }
                } else {
                    showToast(R.string.response_error);
                    rollbackSupport(id);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network failures also undo the praise after the parent callback's own handling.
                rollbackSupport(id);
            }
        });
    }

    private void rollbackSupport(String id) {
        // Reverts every loaded item with this id that is still marked praised. Because is_support
        // must be 1, a second rollback for the same id changes nothing, so the count is lowered
        // only once.
        for (NoteItemBean bean : adapter.getData()) {
            if (bean != null && id != null && id.equals(bean.id) && bean.is_support == 1) {
                bean.setIs_support(0);
                bean.support--;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one that loaded successfully, as a load-more.
        loadNotes(noteType, mCurrentPage + 1, 2);
    }

    private void showEmptyState() {
        adapter.removeAllFooterView();
        adapter.setEmptyView(R.layout.layout_note_page_no_data, (ViewGroup)recyclerView.getParent());
        // Also removes the spacing decoration added in initData.
        recyclerView.removeItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent loginEvent) {
        loadNotes(noteType, 1, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteUpdateSuccess event) {
        // Only the "isUpdate" value triggers a refresh; the "isUpdateFragment" value that
        // NoteFragment posts does not match here.
        if (event.getIsUpdateSuccess().equals("isUpdate")) {
            loadNotes(noteType, 1, 1);
        }
    }

    /**
     * 接收登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        loadNotes(noteType, 1, 1);
    }

    /**
     * 接收退出登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitLoginEvent(QuitLoginEvent event) {
        loadNotes(noteType, 1, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
                // 500 毫秒内第二次点击时滚动到顶部
                if (!isClickLocked) {
                    isClickLocked = true;
                    // Each arming click starts a new Timer whose task clears the lock on the
                    // timer's own thread 500 ms later.
                    clickTimer = new Timer();
                    clickTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isClickLocked = false;
                        }
                    }, 500);
                } else {
                    recyclerView.smoothScrollToPosition(0);
                }
                break;
        }
    }

    /**
     * For method 0 the error layout replaces the list. A refresh or load-more keeps its items and
     * shows a toast, and a load-more also marks its footer as failed.
     */
    private void handleLoadError(int method){
        if (method == 0) {
            adapter.setEmptyView(R.layout.layout_user_note_error, (ViewGroup)recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            showToast(R.string.response_error);
            if (method == 2) {
                adapter.loadMoreFail();
            }
        }
    }
}
