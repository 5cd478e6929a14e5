/*
 * Shows a paged list of the users one person follows, or of that person's fans, with
 * pull-to-refresh and load-more. loadFollowList fetches pages of the chosen list. When the
 * viewer's own follow list comes back empty, it shows an ad layout and hands over to
 * loadRecommendList, which fills the same items list with recommended users. The isRecommendMore
 * flag then decides which list onLoadMoreRequested pages. Follow and unfollow taps go through
 * setFollowState, which afterwards either posts a NoteUpdateSuccess event that this fragment
 * itself subscribes to and answers with a reload, or sets needsRefresh so the reload waits for
 * onHiddenChanged.
 */
package com.quaberen.app.fragment.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.note.NoteAttentionAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.api.model.ApiFriendFollow;
import com.quaberen.app.api.model.ApiNoteAttention;
import com.quaberen.app.event.NoteUpdateSuccess;
import com.quaberen.app.model.note.NoteAttentionItemBean;
import com.quaberen.app.model.note.NoteUserItemBean;
import com.quaberen.app.model.note.UserRecommendBean;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.app.view.note.NoteItemLayout;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Values of the "type" argument. Any value other than ATTENTION_TYPE_FANS, including the
     * default 0, loads the follow list.
     */
    public static final int ATTENTION_TYPE_ATTENTION = 2;
    public static final int ATTENTION_TYPE_FANS = 1;
    public static String KEY_ATTENTION_TYPE = "KEY_ATTENTION_TYPE";
    public static String KEY_ATTENTION_UID = "KEY_ATTENTION_UID";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private int listType = 0;
    private String listUrl;
    /**
     * -1, or a missing id, means the list belongs to the signed-in user. See the comparison in
     * loadFollowList.
     */
    private Integer userId=-1;

    private NoteAttentionAdapter noteAdapter;
    private LinearLayout noteAdLayout;

    /**
     * One backing list shared by the follow and recommendation loaders. Each loader either clears
     * and refills it or appends to it, and then hands it to the adapter.
     */
    private List<NoteAttentionItemBean> items = new ArrayList<>();

    /**
     * Set when a follow change happened while the ad layout was visible. onHiddenChanged then
     * posts the deferred reload.
     */
    private Boolean needsRefresh = false;
    /**
     * Becomes true once a recommendation page is loaded, and is reset at each successful
     * follow-list response. While it is true, load-more requests recommendations.
     */
    protected Boolean isRecommendMore = false;

    /**
     * Arguments are stored under "type" and "uid" and read back in initData. The Integer uid is
     * unboxed into the bundle.
     */
    public static AttentionFragment newInstance(int type, Integer uid) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_attention, container, false);
    }

    @Override
    protected void initData(View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            listType = args.getInt("type");
            userId = args.getInt("uid");
        }
        if (listType == ATTENTION_TYPE_FANS) {
            //粉丝
            listUrl = "https://app.parenting.example/index.php/V3/Friend/fansList";
        } else {
            //关注
            listUrl = "https://app.parenting.example/index.php/V3/Friend/followList";
        }
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        noteAdLayout = (LinearLayout) rootView.findViewById(R.id.lly_note_ad);
        // Change animations are switched off next, so that notifyDataSetChanged after a follow
        // toggle redraws rows without the change cross-fade.
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The adapter starts with no data, and the first loadFollowList call fills it.
        // setHeaderAndEmpty keeps any header visible alongside the empty view.
        noteAdapter = new NoteAttentionAdapter(null);
        noteAdapter.setHeaderAndEmpty(true);
        noteAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(noteAdapter);
        // loadType 0 marks the first load, which is the only kind that shows the progress dialog.
        // 1 is used for refreshes and 2 for load-more.
        loadFollowList(1, 0);
        // Registration here is matched by the unregister in onDestroyView. It lets the
        // NoteUpdateSuccess posted by setFollowState reach onEvent in this same fragment.
        EventBus.getDefault().register(this);
        noteAdapter.setClickListener(new NoteAttentionAdapter.NoteAttentionAdapterClickListener() {
            @Override
            public void onFollowClick(View view, NoteUserItemBean item) {
                Boolean refreshNow = true;
                // A visible ad layout means the recommendation list is showing. The toast appears
                // at once, and the reload is deferred through needsRefresh instead of rebuilding
                // the list right away.
                if (noteAdLayout.getVisibility() == View.VISIBLE) {
                    ToastUtils.showToast(R.string.attention_focus_on_success);
                    refreshNow = false;
                }
                // An is_follow of 1 selects the follow endpoint. Any other value selects unfollow.
                setFollowState(refreshNow, item.uid, (item.is_follow == 1) ? true : false);
            }
            @Override
            public void onItemClick(NoteItemLayout view, String tag) {
            }
        });
    }

    private void loadFollowList(final int page, final int loadType) {
        ApiNoteAttention apiNoteAttention;
        boolean team = false;
        // The stored id is read as a string and parsed. With a stored "42", a userId of 42 or -1
        // requests the viewer's own list, while a userId of 7 sends 7 in the request. Pages hold
        // 20 entries.
        Integer value = Integer.parseInt(SpUtil.getInstance().getString("user_id", "-1"));
        if (userId == null || userId == -1 || value.equals(userId)) {
            apiNoteAttention = new ApiNoteAttention(page, 20);
            team = true;
        } else {
            apiNoteAttention = new ApiNoteAttention(userId, page, 20);
        }
        // Copied into a final local so the anonymous callback below can read it.
        final boolean isSelfList = team;
        ApiHttpUtils.post(listUrl, this, GsonConvertUtil.toJson(apiNoteAttention), new JsonCallback<ApiResponse<UserRecommendBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (loadType == 0) {
                    // A failure to show the dialog is printed and swallowed, so the request still
                    // goes ahead.
                    try {
                        showLoadingProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAfter(ApiResponse<UserRecommendBean> t, Exception e) {
                // Runs after the request ends, whatever the outcome. It closes the dialog and
                // stops the refresh spinner, again swallowing any exception from the UI calls.
                try {
                    dismissLoadingProgressDialog();
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onSuccess(ApiResponse<UserRecommendBean> data, Call call, Response response) {
                // Any follow-list response, successful or not, hands load-more back to the follow
                // list until a recommendation page loads again.
                isRecommendMore = false;
                if (data != null) {
                    if (data.code == 0) {
                        // mCurrentPage is only advanced on a successful response, so a failed
                        // load-more retries the same next page.
                        mCurrentPage = page;
                        swipeRefreshLayout.setRefreshing(false);
                        List<NoteUserItemBean> bean = data.data.getList();
                        switch (loadType) {
                            case 0:
                            case 1:
                                // A first load or a refresh replaces the list, while load-more
                                // (type 2) appends.
                                items.clear();
                                items.addAll(bean);
                                // Only the viewer's own, empty follow list switches to
                                // recommendations. The early return leaves setNewData and the
                                // paging state to the recommendation callback.
                                if (data.data.getList().size() == 0 && listType == ATTENTION_TYPE_ATTENTION && isSelfList) {
                                    noteAdLayout.setVisibility(View.VISIBLE);
                                    loadRecommendList(1, 0);
                                    return;
                                }
                                noteAdLayout.setVisibility(View.GONE);
                                break;
                            case 2:
                                items.addAll(bean);
                                break;
                        }
                        noteAdapter.setNewData(items);
                        if (!(data == null || data.data == null || data.data.getList() == null)) {
                            // The end of paging is reached when the page just loaded is at or
                            // beyond the total. For example, page 3 of 3 ends load-more, while
                            // page 2 of 3 allows another request.
                            if (page >= data.data.getTotalPage()) {
                                noteAdapter.loadMoreEnd();
                            } else {
                                noteAdapter.loadMoreComplete();
                            }
                        }
                        // An empty result shows the offline error layout when there is no network,
                        // and otherwise the fans or follow empty view.
                        if (noteAdapter.getData().size() == 0) {
                            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                                noteAdapter.setEmptyView(R.layout.layout_user_note_error, (ViewGroup) recyclerView.getParent());
                                recyclerView.setAdapter(noteAdapter);
                                return;
                            }
                            showEmptyState();
                        }
                    } else {
                        // A non-zero code shows the server message. Only a load-more call has a
                        // pending footer to mark as failed.
                        showToast(data.msg);
                        if (loadType == 2) {
                            noteAdapter.loadMoreFail();
                        }
                    }
                } else {
                    // A null body is handled like a failed request, with a null exception.
                    onError(call, response, null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed load-more keeps the current rows and only marks the footer as failed.
                // First loads and refreshes instead replace the content with an error or empty
                // view.
                if (loadType == 2) {
                    onLoadFailed(loadType);
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    noteAdapter.setEmptyView(R.layout.layout_user_note_error, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(noteAdapter);
                    return;
                }
                showEmptyState();
            }
        });
    }

    /**
     * Last recommendation page that loaded successfully. onLoadMoreRequested requests the page
     * after it.
     */
    protected int mRecommendPage;

    private void loadRecommendList(final int page, final int loadType) {
        // Recommendations are requested 20 per page. This callback shows no dialog, and its
        // onAfter only stops the refresh spinner.
        ApiHttpUtils.post("https://app.parenting.example/index.php/V3/User/recommend", this, GsonConvertUtil.toJson(new ApiFriendFollow(page, 20)), new JsonCallback<ApiResponse<UserRecommendBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter(ApiResponse<UserRecommendBean> t, Exception e) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(ApiResponse<UserRecommendBean> data, Call call, Response response) {
                // On failure, paging state and isRecommendMore stay as they were, and only a
                // load-more call marks its footer failed.
                if (data == null || data.code != 0) {
                    if (data != null) {
                        showToast(data.msg);
                    }
                    if (loadType == 2) {
                        noteAdapter.loadMoreFail();
                    }
                    return;
                }
                // Recording the page and raising isRecommendMore routes later load-more requests
                // to this list.
                mRecommendPage = page;
                isRecommendMore = true;
                switch (loadType) {
                    case 0:
                    case 1:
                        items.clear();
                        items.addAll(data.data.getList());
                        break;
                    case 2:
                        items.addAll(data.data.getList());
                        break;
                }
                noteAdapter.setNewData(items);
                if (!(data == null || data.data == null || data.data.getList() == null)) {
                    if (page >= data.data.getTotalPage()) {
                        noteAdapter.loadMoreEnd();
                    } else {
                        noteAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (loadType == 2) {
                    onLoadFailed(loadType);
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    noteAdapter.setEmptyView(R.layout.layout_user_note_error, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(noteAdapter);
                    return;
                }
                showEmptyState();
            }
        });
    }

    /**
     * Always reloads the follow list from page 1. If it is still empty, the success handler
     * switches to recommendations again.
     */
    @Override
    public void onRefresh() {
        loadFollowList(1, 1);
    }

    /**
     * For example, after recommendation page 1 has loaded, this requests recommendation page 2.
     * Otherwise it requests follow page mCurrentPage + 1.
     */
    @Override
    public void onLoadMoreRequested() {
        // isRecommendMore chooses which list's next page is requested.
        if (isRecommendMore) {
            loadRecommendList(mRecommendPage + 1, 2);
        } else {
            loadFollowList(mCurrentPage + 1, 2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void showEmptyState() {
        // Footers are removed first, so the empty layout is shown without a leftover load-more
        // footer.
        noteAdapter.removeAllFooterView();
        if (listType == ATTENTION_TYPE_FANS) {
            noteAdapter.setEmptyView(R.layout.layout_user_fans_index_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            noteAdapter.setEmptyView(R.layout.layout_user_attention_index_no_data, (ViewGroup) recyclerView.getParent());
        }
        recyclerView.setAdapter(noteAdapter);
    }

    private void onLoadFailed(int loadType) {
        showToast(R.string.response_error);
        // Every current caller passes 2, so a failed load-more always gets both the toast and the
        // footer failure state.
        if (loadType == 2) {
            noteAdapter.loadMoreFail();
        }
    }

    /**
     * Delivered on the main thread because it rebuilds adapter contents. Only the exact string
     * "isUpdate" triggers the refresh-style reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteUpdateSuccess event) {
        if (event.getIsUpdateSuccess().equals("isUpdate")) {
            loadFollowList(1, 1);
        }
    }

    /**
     * The refresh flag decides what happens once the request finishes. true posts the update event
     * at once, which reloads this fragment and reaches any other subscriber. false leaves the
     * reload pending in needsRefresh.
     */
    private void setFollowState(final Boolean refresh, String uid, final Boolean isAdd) {
        ApiAddFollow apiRequest = new ApiAddFollow(uid);
        ApiHttpUtils.post(isAdd ? "https://app.parenting.example/index.php/V3/Friend/follow" : "https://app.parenting.example/index.php/V3/Friend/unFollow", this, GsonConvertUtil.toJson(apiRequest), new JsonCallback<ApiResponse<Object>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<Object> t, Exception e) {
                // This runs for both outcomes, so the dialog closes and the reload is scheduled
                // even when following fails.
                dismissLoadingProgressDialog();
                if (refresh) {
                    EventBus.getDefault().post(new NoteUpdateSuccess("isUpdate"));
                } else {
                    needsRefresh = true;
                }

            }

            @Override
            public void onSuccess(ApiResponse<Object> data, Call call, Response response) {
                // Any non-null response redraws the rows, and a non-zero code also shows the
                // server message. A null body redraws the rows and shows a generic follow error.
                if (data != null) {
                    if (data.code != 0) {
                        ToastUtils.showToast(data.msg);
                    }
                    noteAdapter.notifyDataSetChanged();
                    return;
                }
                noteAdapter.notifyDataSetChanged();
                ToastUtils.showToast(R.string.note_follow_error);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(R.string.note_follow_error);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show transitions. A pending follow change is flushed as a single
        // update event, and the flag is cleared so the event is posted only once.
        if (needsRefresh) {
            EventBus.getDefault().post(new NoteUpdateSuccess("isUpdate"));
            needsRefresh = false;
        }
    }
}
