/*
 * Shows the notes "following" tab. A logged-in user's refresh fetches the follow list, then
 * recommended users, then the first page of notes from followed users, and merges them into one
 * adapter list; a logged-out user sees only recommended users. recommendItems holds the
 * recommendation block and has each note page appended to it, and displayItems is rebuilt from it
 * and handed to the adapter. Praise changes the note before the request and reverts on failure,
 * while follow reverts only in its no-refresh path. Refreshes come from swipe, load-more, follow
 * success and EventBus events, and a static flag defers them while the tab or its parent is
 * hidden.
 */
package com.quaberen.app.fragment.note;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.module.note.activity.NoteDetailActivity;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.adapter.note.NoteAttentionAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiAddFollow;
import com.quaberen.app.api.model.ApiFriendFollow;
import com.quaberen.app.api.model.ApiNoteBg;
import com.quaberen.app.model.event.LoginSuccessEvent;
import com.quaberen.app.event.NoteUpdateSuccess;
import com.quaberen.app.model.event.QuitLoginEvent;
import com.quaberen.app.model.home.AtlasSupportTotal;
import com.quaberen.app.model.note.NoteAttentionItemBean;
import com.quaberen.app.model.note.NoteAttentionTitleItemBean;
import com.quaberen.app.model.note.NoteIndexBean;
import com.quaberen.app.model.note.NoteItemBean;
import com.quaberen.app.model.note.NoteUserItemBean;
import com.quaberen.app.model.note.UserRecommendBean;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.app.view.note.NoteItemLayout;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 笔记-关注
 */
public class NoteAttentionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The spinner is turned on in initData and turned off in the onAfter callbacks of the list
     * requests.
     */
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    //未关注人的布局
    private TextView adText;

    /**
     * Its data list mixes title rows, recommended-user rows and note rows, which is why the click
     * and revert code checks each item's type.
     */
    private NoteAttentionAdapter adapter;

    private List<NoteAttentionItemBean> displayItems = new ArrayList<>();    //显示的item,recommendItems+noteItems
    private List<NoteAttentionItemBean> recommendItems = new ArrayList<>();  //推荐关注,和我的关注
    /**
     * Cleared at the start of every note page load, so it holds only the newest page (plus the
     * title on a refresh) before being appended to recommendItems.
     */
    private List<NoteAttentionItemBean> noteItems = new ArrayList<>();       //关注的笔记

    /**
     * Static, so it is shared by every instance; it is set true in initData, toggled in
     * onHiddenChanged and always read together with NoteFragment.isNoteFragmentShow.
     */
    public static boolean isNoteAttentionFragmentShow = false;
    private LinearLayout headerView;
    /**
     * Set after a follow request with refresh false finishes, whether it succeeded or not; the
     * next onHiddenChanged posts an "isUpdate" event and clears it.
     */
    private Boolean needsRefresh = false;
    /**
     * Keys are uids ticked in the recommendation dialog; unticked users are removed rather than
     * stored as false, so every key is followed when the dialog closes.
     */
    private HashMap<String, Boolean> followedUsers = new HashMap<>();    //关注用户的列表
    /**
     * Static; false means a refresh-worthy event arrived while this tab or its parent was hidden.
     */
    public static Boolean isDataUpToDate = true;    //数据是否已更新
    /**
     * Set to 10 when the user follows nobody or is logged out, and to 1 otherwise; onFollowClick
     * also reads it to choose between an immediate local update and a delayed refresh.
     */
    private int recommendCount = 1;      //推荐关注用户个数，默认为1

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_attention, container, false);
    }

    /**
     * Builds the list, wires the adapter, registers for EventBus and starts the first load; the
     * spinner shown here is cleared by the request callbacks.
     */
    @Override
    protected void initData(View root) {
        // Marked as shown before the first load so events arriving during it refresh directly
        // instead of only clearing isDataUpToDate.
        isNoteAttentionFragmentShow = true;
        refreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.menses_color));

        recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));

        adText = root.findViewById(R.id.txt_note_ad);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The header is inflated with the recycler's parent for layout params but not attached
        // there; the adapter adds it as its header row.
        headerView = (LinearLayout) inflater.inflate(R.layout.header_note_image, (ViewGroup) recyclerView.getParent(), false);

        refreshLayout.setOnRefreshListener(this);

        adapter = new NoteAttentionAdapter(null);
        // Keeps the header row visible alongside any empty or error view set later.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        // Scrolling to the end calls onLoadMoreRequested, which asks for the page after
        // mCurrentPage.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshing(true);
        // Registration here pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        refreshData();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter data at the clicked position and cast to
                // NoteItemBean before the view id is examined.
                NoteItemBean noteItem = (NoteItemBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();

                if (noteItem != null) {
                    switch (view.getId()) {
                        case R.id.header:
                            bundle.putString("user_id", noteItem.uid);
                            openActivity(UserCenterActivity.class, bundle);
                            break;
                        case R.id.lly_note:
                            bundle.putString("note_id", noteItem.id);
                            // The detail screen receives the list position together with the note
                            // id.
                            bundle.putInt("note_position", position);
                            bundle.putInt("note_from", 1);
                            openActivity(NoteDetailActivity.class, bundle);
                            break;
                        case R.id.praise:
                            // A note already liked only shows a toast and sends no request.
                            if (noteItem.is_support == 1) {//已点赞
                                showToast(getResources().getString(R.string.has_been_praised));
                                return;
                            }

                            // A logged-out user is sent to the login screen and the note is left
                            // unchanged.
                            if (!SpUtil.getInstance().getBoolean("login_state", false)) {
                                openActivity(LoginActivity.class);
                                return;
                            }

                            // The request is asynchronous, so the like flag and count change
                            // before any response; revertPraise undoes both on failure, e.g.
                            // support 5 shows 6 and returns to 5.
                            praiseNote(noteItem.id, "9");
                            noteItem.setIs_support(1);
                            ++noteItem.support;
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        adapter.setClickListener(new NoteAttentionAdapter.NoteAttentionAdapterClickListener() {
            @Override
            public void onFollowClick(View view, NoteUserItemBean noteUserItem) {
                // With recommendCount 10 (no follows or logged out) the row is marked followed at
                // once with a toast and no refresh, so revertFollow can undo it on failure;
                // otherwise a successful follow refreshes after a 3-second delay.
                Boolean refresh = true;
                Boolean isDelay = true;
                if (recommendCount == 10) {
                    ToastUtils.showToast(R.string.attention_focus_on_success);
                    refresh = false;
                    noteUserItem.is_follow = 1;
                    isDelay = false;
                }
                followUser(noteUserItem.uid, refresh, isDelay);
            }

            @Override
            public void onItemClick(NoteItemLayout iLayoutType, String uid) {

            }
        });

    }

    /**
     * The stored login_state picks the chain: logged in goes through loadFollowList, which decides
     * the rest; logged out loads only recommendations and hides the tip text.
     */
    private void refreshData() {
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            loadFollowList();
        } else {
            loadRecommendUsers(false);
            adText.setVisibility(View.GONE);
        }
    }

    /**
     * Requests page 1 with 20 users and keeps the first recommendCount of them; hasFollows decides
     * both that count and whether notes are loaded afterwards.
     */
    private void loadRecommendUsers(final Boolean hasFollows) {
        ApiFriendFollow apiFriendFollow = new ApiFriendFollow(1, 20);
        if (!hasFollows) {
            // E.g. 20 users returned with recommendCount 10 gives subList(0, 10); 3 returned gives
            // min(10, 3) = 3.
            recommendCount = 10;
        } else {
            recommendCount = 1;
        }
        ApiHttpUtils.post("https://app.notes.example/index.php/V3/User/recommend", this, GsonConvertUtil.toJson(apiFriendFollow), new JsonCallback<ApiResponse<UserRecommendBean>>() {
            @Override
            public void onSuccess(ApiResponse<UserRecommendBean> response, Call call, Response response2) {
                if (response != null && response.code == 0) {
                    // Cleared only on a successful response, so a failed request leaves the
                    // previous block in place.
                    recommendItems.clear();
                    // An empty result adds no title either, leaving recommendItems empty.
                    if (response.data.getList().size() > 0) {
                        NoteAttentionTitleItemBean titleItem = new NoteAttentionTitleItemBean();
                        titleItem.title = "推荐关注";
                        recommendItems.add(titleItem);
                        // The last kept user is then flagged with setMoreView(true).
                        recommendItems.addAll(response.data.getList().subList(0, Math.min(recommendCount, response.data.getList().size())));
                        ((NoteUserItemBean) recommendItems.get(recommendItems.size() - 1)).setMoreView(true);
                    }
                    // Load-more stays off until loadFollowNotes has rebuilt the list with page 1;
                    // it turns it back on.
                    if (hasFollows) {
                        adapter.setEnableLoadMore(false);
                        loadFollowNotes(1, 0);
                    } else {
                        // With no follows, the list is only the recommendation block and there are
                        // no note pages to load more of.
                        displayItems.clear();
                        displayItems.addAll(recommendItems);
                        adapter.setNewData(displayItems);
                        // The dialog appears only for a logged-in user on this no-follows path,
                        // and only once, because the stored flag is cleared straight after.
                        boolean loginState = SpUtil.getInstance().getBoolean("login_state", false);
                        boolean isFirstEnter = SpUtil.getInstance().getBoolean("user_first_entry_attention", true);
                        if (loginState && isFirstEnter) {
                            // The full response list is passed; the dialog copies at most 10 of
                            // its users.
                            showRecommendUsersDialog(response.data.getList());
                            SpUtil.getInstance().putBoolean("user_first_entry_attention", false);
                        }
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    showToast(response != null ? response.msg : getString(R.string.response_error));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Offline this swaps in the error layout; online it only shows a toast and keeps
                // the current rows.
                showErrorView();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter(ApiResponse<UserRecommendBean> data, Exception e) {
                // Only the no-follows path clears the spinner here; on the other path
                // loadFollowNotes' onAfter clears it.
                if (!hasFollows && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

        });
    }


    /**
     * 当前用户是否关注了用户
     */
    private void loadFollowList() {
        // Only page 1 (20 users) is fetched, and it is used only to test whether the user follows
        // anyone.
        ApiFriendFollow apiFriendFollow = new ApiFriendFollow(1, 20);
        ApiHttpUtils.post("https://app.notes.example/index.php/V3/Friend/followList", this, GsonConvertUtil.toJson(apiFriendFollow), new JsonCallback<ApiResponse<UserRecommendBean>>() {
            @Override
            public void onSuccess(ApiResponse<UserRecommendBean> response, Call call, Response response2) {
                if (response != null && response.code == 0) {
                    // An empty follow list shows the tip and asks for 10 recommendations;
                    // otherwise the tip is hidden, one recommendation is kept and notes are
                    // loaded.
                    if (response.data.getList().size() == 0) {
                        adText.setVisibility(View.VISIBLE);
                        //没有关注的用户，推荐关注10个用户
                        loadRecommendUsers(false);
                    } else {
                        //已有关注的用户，隐藏提示
                        adText.setVisibility(View.GONE);
                        loadRecommendUsers(true);
                    }
                } else {
                    showToast(response != null ? response.msg : getString(R.string.response_error));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showErrorView();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter(ApiResponse<UserRecommendBean> data, Exception e) {
                // This runs once the follow-list request ends, even though the recommendation and
                // note requests it started may still be running.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

        });
    }

    /**
     * 关注的笔记列表
     *
     * @param page
     * @param flag 区分加载更多，刷新。0：刷新，2：加载更多
     */
    private void loadFollowNotes(final int page, final int flag) {
        // Each page holds up to 20 notes; flag 0 rebuilds from page 1, and flag 2 appends a later
        // page.
        ApiNoteBg apiNoteBg = new ApiNoteBg(page, 20);
        ApiHttpUtils.post("https://app.notes.example/index.php/V3/Notes/getFollowNoteList", this, GsonConvertUtil.toJson(apiNoteBg), new JsonCallback<ApiResponse<NoteIndexBean>>() {
            @Override
            public void onSuccess(ApiResponse<NoteIndexBean> response, Call call, Response response2) {
                // Any missing link in data.notes_list.list returns before mCurrentPage is updated,
                // which onAfter relies on to report a failed load-more.
                if (response == null || response.code != 0) {
                    showToast(response != null ? response.msg : getString(R.string.response_error));
                    return;
                }
                if (response.data == null)
                    return;
                if (response.data.notes_list == null)
                    return;
                if (response.data.notes_list.list == null)
                    return;

                // noteItems holds only this response's rows, so earlier pages survive only inside
                // recommendItems.
                noteItems.clear();

                // mCurrentPage is a field not declared in this class; recording it here marks this
                // page as loaded.
                mCurrentPage = page;

                // A refresh puts the "我的关注" title before the rows; a load-more adds rows only.
                if (flag == 0) {  //0：刷新
                    NoteAttentionTitleItemBean titleItem = new NoteAttentionTitleItemBean();
                    titleItem.title = "我的关注";
                    noteItems.add(titleItem);
                    noteItems.addAll(response.data.notes_list.list);
                } else if (flag == 2) {    //2：加载更多
                    noteItems.addAll(response.data.notes_list.list);
                }
                // An empty page adds nothing, so a refresh with no notes also leaves out the
                // title.
                if (response.data.notes_list.list.size() > 0) {
                    // Pages accumulate here: a refresh gives [title, users..., title, page 1], and
                    // a load-more then appends page 2 behind it.
                    recommendItems.addAll(noteItems);
                }

                // displayItems is rebuilt as a full copy of recommendItems and handed to the
                // adapter.
                displayItems.clear();
                displayItems.addAll(recommendItems);

                adapter.setNewData(displayItems);
                adapter.setEnableLoadMore(true);
                // No pages at all and no rows: the footer is removed and load-more is turned off.
                if (response.data.notes_list.totalPage == 0 && response.data.notes_list.list.size() == 0) {
                    adapter.removeAllFooterView();
                    adapter.setEnableLoadMore(false);
                } else {
                    // E.g. with totalPage 3, page 3 calls loadMoreEnd so no further requests are
                    // made, and page 2 calls loadMoreComplete so scrolling can ask for page 3.
                    if (page >= response.data.notes_list.totalPage) {   //最后一页
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showErrorView();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter(ApiResponse<NoteIndexBean> data, Exception e) {
                // A load-more that did not record its page ended without usable data.
                if (flag == 2 && mCurrentPage != page) {
                    adapter.loadMoreFail();
                }

                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

            }

        });
    }

    @Override
    public void onRefresh() {
        // A swipe reruns the whole chain from refreshData.
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the event handlers from touching views that have been destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 空页面布局
     */
    private void showEmptyView() {
        // Footers are removed before the empty layout is set, and the adapter is set on the
        // recycler again afterwards.
        adapter.removeAllFooterView();
        adapter.setEmptyView(R.layout.layout_note_index_no_data, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 网络连接错误布局
     */
    private void showErrorView() {
        // Without a network the adapter's empty view becomes the error layout; with a network only
        // a toast is shown and the rows stay.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            adapter.setEmptyView(R.layout.layout_user_note_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            showToast(R.string.response_error);
        }
    }

    /**
     * 推荐关注
     */
    public void showRecommendUsersDialog(List<NoteUserItemBean> noteUserItemBeans) {

        // Each user is copied through a Gson round trip, so ticking boxes changes the copies and
        // not the objects in the main list.
        final List<NoteUserItemBean> recommendedUsers = new ArrayList<>();// 最多10个推荐用户的副本
        for (int i = 0; i < noteUserItemBeans.size() && i < 10; i++) {
            recommendedUsers.add(GsonConvertUtil.fromJson(GsonConvertUtil.toJson(noteUserItemBeans.get(i)), NoteUserItemBean.class));
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_note_attentionfrag_recommend, null);

        TextView txtTitle = view.findViewById(R.id.txt_title);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The title is formatted with the number of copied users, at most 10.
        txtTitle.setText(getContext().getString(R.string.note_recommend_text, recommendedUsers.size()));

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(view).create();
        // On close, the remaining uids are joined into one request: keys a and b give "a,b," and
        // the substring drops the final comma to send "a,b". HashMap order is unspecified, so the
        // uid order can vary.
        view.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (followedUsers.size() != 0) {
                        String uids = "";
                        Iterator iter = followedUsers.keySet().iterator();
                        while (iter.hasNext()) {
                            String key = (String) iter.next();
                            uids += key + ",";
                        }
                        String userId = uids.substring(0, uids.length() - 1);
                        // Sent with refresh true and no delay, so a successful follow reloads the
                        // tab immediately.
                        followUser(userId, true, false);
                    }
                }
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);// 设置背景透明
        // Tapping outside does not dismiss it, which leaves the close button as the path that
        // sends the follow request.
        dialog.setCanceledOnTouchOutside(false);// 点击外边界不消失
        dialog.show();

        // Every copy starts ticked and is added to followedUsers, so closing without changes
        // follows all of them.
        for (NoteUserItemBean noteUserItemBean : recommendedUsers) {
            noteUserItemBean.is_follow = 1;
            followedUsers.put(noteUserItemBean.uid, true);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached after the first layout so the measured width is known; the
        // listener removes itself first so this runs once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                recyclerView.getMeasuredHeight();
                // Captured once and applied to every row in bindUserItem.
                final int width = recyclerView.getMeasuredWidth();
                recyclerView.setAdapter(new BaseQuickAdapter<NoteUserItemBean, BaseViewHolder>(R.layout.adapter_attention_note_item, recommendedUsers) {
                    @Override
                    protected void convert(BaseViewHolder helper, NoteUserItemBean item) {
                        bindUserItem(helper, item);
                    }

                    // Binds one dialog row: avatar, name, signature, a tick box in place of the
                    // follow layout, and a click that opens the user's page.
                    protected void bindUserItem(final BaseViewHolder helper, final NoteUserItemBean noteUserItemBean) {
                        View lineView = helper.getView(R.id.view_line);
                        LinearLayout llyUserMoreImageTitle = helper.getView(R.id.lly_more);
                        final CheckBox chkFollow = helper.getView(R.id.cbx_attention);
                        helper.setVisible(R.id.lly_follow, false);
                        chkFollow.setVisibility(View.VISIBLE);

                        ImageView imgHeader = helper.getView(R.id.header);
                        ImageLoader imageLoader = new ImageLoader.Builder()
                                .url(noteUserItemBean.photo)
                                .imgView(imgHeader).build();
                        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

                        helper.setText(R.id.user_name, noteUserItemBean.nickname);

                        // The signature line is hidden only when the signature is exactly empty.
                        if ("".equals(noteUserItemBean.signature)) {
                            helper.setVisible(R.id.txt_signature, false);
                        } else {
                            helper.setVisible(R.id.txt_signature, true);
                        }
                        helper.setText(R.id.txt_signature, noteUserItemBean.signature);

                        helper.setVisible(R.id.lly_content_bottm, false);
                        LinearLayout llyContent = helper.getView(R.id.lly_content);
                        // 40dp of right padding.
                        llyContent.setPadding(0, 0, DisplayUtil.dip2px(NoteAttentionFragment.this.getContext(), 40), 0);

                        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(v.getContext(), UserCenterActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("user_id", noteUserItemBean.uid);
                                intent.putExtras(bundle);
                                v.getContext().startActivity(intent);
                            }
                        });

                        // Rows are stretched to the measured list width only when it exceeds 100
                        // px; otherwise the layout's own width stays.
                        if (width > 100) {
                            RecyclerView.LayoutParams paramsFollow = (RecyclerView.LayoutParams) helper.getConvertView().getLayoutParams();
                            paramsFollow.width = width;
                            helper.getConvertView().setLayoutParams(paramsFollow);
                        }

                        // The row flagged by setMoreView loses its separator and gets 12dp of
                        // bottom padding.
                        if (noteUserItemBean.isMoreView()) {
                            lineView.setVisibility(View.GONE);
                            llyUserMoreImageTitle.setVisibility(View.GONE);
                            helper.getConvertView().setPadding(0, 0, 0, DisplayUtil.dip2px(NoteAttentionFragment.this.getContext(), 12));
                        } else {
                            lineView.setVisibility(View.VISIBLE);
                            llyUserMoreImageTitle.setVisibility(View.GONE);
                        }

                        // The tick is set on every bind because rows are recycled and would
                        // otherwise keep another user's state.
                        if (noteUserItemBean.is_follow == 1) {
                            chkFollow.setChecked(true);
                        } else {
                            chkFollow.setChecked(false);
                        }

                        // A click listener rather than a check-change listener, so setChecked
                        // during binding does not alter followedUsers.
                        chkFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The box has already toggled when onClick runs, so isChecked is
                                // the new state.
                                Boolean isChecked = ((CheckBox) v).isChecked();
                                if (isChecked) {
                                    noteUserItemBean.is_follow = 1;
                                    followedUsers.put(noteUserItemBean.uid, isChecked);
                                } else {
                                    followedUsers.remove(noteUserItemBean.uid);
                                    noteUserItemBean.is_follow = 0;
                                }
                            }
                        });

                    }

                });
            }
        });

    }

    /**
     * 笔记关注
     *
     * @param uid
     * @param refresh
     */
    private void followUser(final String uid, final Boolean refresh, final Boolean isDelay) {
        // uid may be a single id or the comma-joined list from the dialog.
        ApiAddFollow apiAddFollow = new ApiAddFollow(uid);
        ApiHttpUtils.post("https://app.notes.example/index.php/V3/Friend/follow", this, GsonConvertUtil.toJson(apiAddFollow), new JsonCallback<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> response, Call call, Response response2) {
                if (response != null) {
                    if (response.code == 0) {
                        // refresh true reloads the tab on success, either straight away or after a
                        // delay; refresh false relies on the state already set locally.
                        if (refresh) {
                            if (isDelay) {
                                // The reload waits 3000 ms when isDelay is true.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        refreshData();
                                        // This instance also receives the event in onEvent, which
                                        // refreshes it again when it is visible.
                                        EventBus.getDefault().post(new NoteUpdateSuccess("isUpdate"));
                                    }
                                }, 3000);   //延迟3秒
                            } else {
                                refreshData();
                                EventBus.getDefault().post(new NoteUpdateSuccess("isUpdate"));
                            }
                        }
                    } else {
                        // refresh is false only from onFollowClick's ten-recommendation case,
                        // where the row was marked followed before the request, so only that case
                        // is reverted.
                        if (!refresh) {
                            revertFollow(uid);
                        }
                        ToastUtils.showToast(response.msg);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (!refresh) {
                        revertFollow(uid);
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtils.showToast(R.string.note_follow_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (!refresh) {
                    revertFollow(uid);
                }
                ToastUtils.showToast(R.string.note_follow_error);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // A progress dialog covers the request and is dismissed in onAfter whatever the
                // outcome.
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<Object> data, Exception e) {
                dismissLoadingProgressDialog();
                // needsRefresh is set whether the follow succeeded or failed.
                if (!refresh) {
                    //再次显示时刷新
                    needsRefresh = true;
                }
            }
        });
    }

    /**
     * Clears is_follow on every user row whose uid matches and redraws; a comma-joined uid matches
     * no row.
     */
    private void revertFollow(String uid) {
        for (Object item : adapter.getData()) {
            if (item instanceof NoteUserItemBean && uid.equals(((NoteUserItemBean) item).uid)) {
                ((NoteUserItemBean) item).is_follow = 0;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 点赞
     */
    private void praiseNote(final String articleId, String type) {
        // The type argument is passed through to addSupport as given.
        ApiManager.getInstance().addSupport(this, articleId, type, new JsonCallback<ApiResponse<AtlasSupportTotal.DataBean>>() {
            @Override
            public void onSuccess(ApiResponse<AtlasSupportTotal.DataBean> response, Call call, Response response2) {
                if (response != null) {
                    if (response.code == 0) {
                        // The note was already changed in the click handler, so success only
                        // redraws.
                        adapter.notifyDataSetChanged();
                    } else {
                        revertPraise(articleId);
                        showToast(response.msg);
                    }
                } else {
                    revertPraise(articleId);
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                revertPraise(articleId);
                showToast(R.string.response_error);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<AtlasSupportTotal.DataBean> data, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * The is_support == 1 check keeps a repeated revert from lowering the count twice; e.g. a like
     * taking support from 5 to 6 is reverted to 5 once.
     */
    private void revertPraise(String articleId) {
        for (Object item : adapter.getData()) {
            if (item instanceof NoteItemBean && articleId.equals(((NoteItemBean) item).id)
                    && ((NoteItemBean) item).is_support == 1) {
                ((NoteItemBean) item).setIs_support(0);
                --((NoteItemBean) item).support;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one recorded, e.g. mCurrentPage 1 requests page 2 with
        // flag 2.
        loadFollowNotes(mCurrentPage + 1, 2);
    }

    /**
     * 笔记更新后刷新页面
     * 通过使用EventBus来进行事件的触发
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteUpdateSuccess event) {
        // Both subscribers receive every NoteUpdateSuccess; this one reacts only to "isUpdate".
        if (event.getIsUpdateSuccess().equals("isUpdate")) {
            // The list refreshes only when both this tab and its parent NoteFragment are shown.
            // Otherwise isDataUpToDate is cleared, so onHiddenChanged asks for a refresh once the
            // tab is shown again.
            if (isNoteAttentionFragmentShow && NoteFragment.isNoteFragmentShow) {
                refreshData();
            } else {
                isDataUpToDate = false;
            }
        }
    }

    /**
     * Reacts only to "isUpdateFragment": marks the data current and refreshes without checking
     * visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteUpdateFragment(NoteUpdateSuccess event) {
        if (event.getIsUpdateSuccess().equals("isUpdateFragment")) {
            isDataUpToDate = true;
            refreshData();
        }
    }

    /**
     * Fragment隐藏或者显示切换的时候调用
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps the static flag in step with this tab's visibility before either check below.
        isNoteAttentionFragmentShow = !hidden;
        // The refresh goes through EventBus so every registered instance hears it.
        // onNoteUpdateFragment then sets isDataUpToDate back to true.
        if (isNoteAttentionFragmentShow && !NoteAttentionFragment.isDataUpToDate) {
            EventBus.getDefault().post(new NoteUpdateSuccess("isUpdateFragment"));
        }
        // Checked on hide as well as show: when hidden, the posted event reaches onEvent, which
        // only clears isDataUpToDate until the tab is shown again.
        if (needsRefresh) {
            EventBus.getDefault().post(new NoteUpdateSuccess("isUpdate"));
            needsRefresh = false;
        }
    }

    /**
     * 登录刷新页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // A login or logout changes which chain refreshData runs, so a hidden tab marks its data
        // stale instead of loading it.
        if (isNoteAttentionFragmentShow && NoteFragment.isNoteFragmentShow) {
            refreshData();
        } else {
            isDataUpToDate = false;
        }
    }

    /**
     * 退出登录刷新页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitLoginEvent(QuitLoginEvent event) {
        if (isNoteAttentionFragmentShow && NoteFragment.isNoteFragmentShow) {
            refreshData();
        } else {
            isDataUpToDate = false;
        }
    }

}
