/*
 * Shows one note comment with its paged replies and lets the user reply to, like or delete them.
 * loadComments fetches a page and, by its mode, either binds the whole screen through bindDetail,
 * rebuilds it in place on pull-to-refresh, or appends replies for load-more. The comment itself
 * becomes the adapter's single header view, so a reply's data index is one less than its adapter
 * row. Replies go through CommentDialogFragment callbacks, and every change is sent as an
 * ApiManager request whose result is pushed back to the opening list as a NoteEvent on EventBus
 * carrying commentPosition. The options menu's delete action appears only after a load shows that
 * the signed-in user wrote the comment.
 */
package com.quaberen.app.activity.note;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.adapter.note.NoteCommentDetailAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.event.NoteEvent;
import com.quaberen.app.model.note.NoteCommentDetailBean;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.model.note.NoteSupportBean;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.view.CommentDialogFragment;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.app.view.note.NoteCommentDetailHeaderLayout;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.model.SimpleModel;
import com.quaberen.core.util.AppUtils;
import com.quaberen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Function：评论详情
 */
public class NoteCommentDetailActivity extends BaseToolbarActivity implements SwipeRefreshLayout
        .OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        CommentDialogFragment.OnPopupClickListener,
        NoteCommentDetailHeaderLayout.OnNoteCommentClickListener {

    /**
     * Intent extra keys written by start; NOTE_COMMENT_ID and NOTE_COMMENT_POSITION are read back
     * in initData.
     */
    public static final String NOTE_ID = "note_id";
    public static final String NOTE_COMMENT_POSITION = "note_comment_position";
    public static final String NOTE_COMMENT_ID = "note_comment_id";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private String noteCommentId;
    private NoteCommentDetailAdapter adapter;
    private NoteCommentDetailHeaderLayout headerLayout;
    private CommentDialogFragment commentDialog;
    private LinearLayout commentLayout;
    private TextView commentEditView;
    /**
     * Position of this comment in the list that opened the screen. It falls back to 0 when the
     * extra is missing and is passed in every NoteEvent posted here.
     */
    private int commentPosition;
    /**
     * Reply count taken from replys.totalNumber in bindDetail and decremented locally for each
     * deleted reply. Pull-to-refresh does not update it.
     */
    private int totalReplies;
    /**
     * Id of the reply last tapped for answering. onSend passes it as cid for both comment types,
     * and it is kept until another reply is tapped.
     */
    private String replyTargetId;
    /**
     * True until bindDetail completes once. The initial load therefore posts no NoteEvent, while
     * later full reloads, such as the one after sending, do.
     */
    private boolean firstLoad = true;
    /**
     * Captured in onCreateOptionsMenu and null before that, which is why the show and hide helpers
     * check it.
     */
    private Menu menu;
    /**
     * Set by showMenuItems so that a menu created after the load still shows the author's actions.
     */
    private boolean ownComment;

    /**
     * @param commentId 评论 id
     * @param id        评论所属内容（笔记或视频）的 id
     * @param position  评论在打开它的列表中的位置
     */
    public static void start(Context context, String commentId, String id, int position) {
        // Packs the three extras; the position is what later NoteEvents report back to the opener.
        Intent intent = new Intent(context, NoteCommentDetailActivity.class);
        intent.putExtra(NOTE_COMMENT_ID, commentId);
        intent.putExtra(NOTE_ID, id);
        intent.putExtra(NOTE_COMMENT_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_comment_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        swipeRefreshLayout.setOnRefreshListener(this);
        //recyclerview
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        // The bottom input bar. Its text view only opens the comment dialog (see onClick), and the
        // bar is hidden when the comment has no id or the first load fails.
        commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
        commentEditView = (TextView) commentLayout.findViewById(R.id.note_comment_edit);
    }

    @Override
    protected void initData() {
        commentPosition = getIntent().getIntExtra(NOTE_COMMENT_POSITION, 0);
        noteCommentId = getIntentString(NOTE_COMMENT_ID);
        // Created once and reused: each full bind removes all headers and re-adds this same
        // instance with fresh data.
        headerLayout = new NoteCommentDetailHeaderLayout(this);
        headerLayout.setOnNoteCommentClickListener(this);
        // Starts with no data. setHeaderAndEmpty(true) keeps the comment header visible above the
        // empty view when there are no replies.
        adapter = new NoteCommentDetailAdapter(null);
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        // Mode 0 shows the blocking progress dialog and routes the result through bindDetail.
        loadComments(noteCommentId, 1, 0);
        // Reports a details_notes_comment event through ApiManager when the screen opens.
        ApiManager.getInstance().dmpEvent(this, "details_notes_comment");
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which holds replies only, so the header row
                // is not counted.
                NoteCommentItemBean commentBean = (NoteCommentItemBean) adapter.getData().get(position);
                if (commentBean != null) {
                    // Here login is judged by a stored user_id. Tapping one's own reply does
                    // nothing. Tapping someone else's stores its id as the reply target and opens
                    // a type 6 dialog with a "回复@nickname:" hint.
                    String userId = SpUtil.getInstance().getString("user_id", null);
                    if (userId != null) {
                        if (!userId.equals(commentBean.uid)) {
                            replyTargetId = commentBean.id;
                            showCommentDialog("6", "回复@" + commentBean.nickname +
                                    ":");
                        }
                    } else {
                        openActivity(LoginActivity.class);
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                final NoteCommentItemBean subNoteCommentItemBean = (NoteCommentItemBean) adapter.getData().get
                        (position);
                if (subNoteCommentItemBean != null) {
                    Bundle bundle;
                    switch (view.getId()) {
                        case R.id.avatar:
                            bundle = new Bundle();
                            bundle.putString("user_id", subNoteCommentItemBean.uid);
                            openActivity(UserCenterActivity.class, bundle);
                            break;
                        case R.id.support_btn:
                            // is_support == 1 marks a reply the user already liked; the button
                            // then only shows a toast and sends nothing.
                            if (subNoteCommentItemBean.is_support == 1) {
                                showToast(R.string.has_been_praised);
                            } else {
                                // This path checks the login_state flag, not user_id as the reply
                                // tap does.
                                boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
                                if (!isLogin) {
                                    openActivity(LoginActivity.class);
                                } else {
                                    // On success the reply's like count is bumped in place at this
                                    // same data index.
                                    supportComment(subNoteCommentItemBean.id, "6",
                                            position);
                                }
                            }
                            break;
                        case R.id.delete_btn:
                            // Deletion waits for confirmation; position lets the success handler
                            // remove the row without reloading.
                            showDeleteDialog(position, "6",
                                    subNoteCommentItemBean.id);
                            break;
                    }
                }
            }
        });
        commentEditView.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Mode 1 reloads page 1 in place without the progress dialog; the swipe spinner is stopped
        // in onAfter.
        loadComments(noteCommentId, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one that loaded successfully. mCurrentPage only moves
        // on success, so a failed page is requested again next time.
        loadComments(noteCommentId, mCurrentPage + 1, 2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_note_comment_detail, menu);
        // Actions stay hidden until a load shows the current user is the comment's author (a load
        // that came back before the menu was made has shown it already).
        if (!ownComment) {
            hideMenuItems();
        }
        return true;
    }

    /**
     * Disables as well as hides each item, so a hidden action cannot be triggered.
     */
    private void hideMenuItems() {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
                menu.getItem(i).setEnabled(false);
            }
        }
    }

    /**
     * Records ownership first so that, if the menu does not exist yet, onCreateOptionsMenu keeps
     * the items visible.
     */
    private void showMenuItems() {
        ownComment = true;
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        // Deleting from the menu targets the comment itself. Position -1 and type 5 make
        // deleteComment post the removal event and close the screen.
        if (id == R.id.action_delete) {
            showDeleteDialog(-1, "5", noteCommentId);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void showDeleteDialog(final int position, final String type, final String id) {
        // Type 6 picks the reply wording; any other type picks the comment wording.
        int content = (type.equals("6") ? R.string.note_delete_reply_content : R
                .string.note_delete_comment_content);
        new MaterialDialog.Builder(this).title(R.string.note_delete_title).content(content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Nothing is sent unless the positive button is pressed; cancel only
                        // closes the dialog.
                        deleteComment(position, type, id);
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The input bar opens a type 5 dialog with no hint. Without a stored user_id it opens
            // login instead.
            case R.id.note_comment_edit:
                String userId = SpUtil.getInstance().getString("user_id", null);
                if (userId != null) {
                    showCommentDialog("5", null);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    private void showCommentDialog(String type, String hint) {
        // Dims the window while the dialog is up; onDismiss restores full opacity.
        backgroundAlpha(0.5f);
        // A new fragment is built each time and kept in commentDialog, so onCancel and a
        // successful send can dismiss it.
        commentDialog = new CommentDialogFragment();
        commentDialog.setOnPopupClickListener(this);
        Bundle bundle = new Bundle();
        // Seeds the dialog with the text stored under key_comment_info, so a draft left from an
        // earlier dialog reappears. The key is removed after a successful send and in onDestroy.
        bundle.putString("content", SpUtil.getInstance().getString("key_comment_info", ""));
        bundle.putString("type", type);
        bundle.putString("hint", hint);
        commentDialog.setArguments(bundle);
        commentDialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void onCancel() {
        // Guards against a call before any dialog has been shown.
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    @Override
    public void onSend(String type, String str) {
        // The text that is validated and sent is the stored key_comment_info value, not the str
        // argument.
        String content = SpUtil.getInstance().getString("key_comment_info", "");
        // Empty text and text longer than COMMENT_MAX_TEXT_LENGTH, as measured by
        // AppUtils.calculateLength, both stop the send with a toast.
        if (content == null || content.equals("")) {
            showToast(R.string.comment_content_is_empty);
        } else if (AppUtils.calculateLength(content) > Constants.COMMENT_MAX_TEXT_LENGTH) {
            showToast(R.string.comment_content_length);
        } else {
            if (type.equals("6")) {
                // For a reply, str is placed in front of the stored text: a str of "回复@X:" and
                // text "ok" send "回复@X:ok". Both types pass replyTargetId as cid.
                sendComment(str.concat(content), type, replyTargetId);
            } else {
                sendComment(content, type, replyTargetId);
            }
        }
    }

    /**
     * 加载评论数据
     *
     * @param mode 0首次加载 1下拉刷新 2加载更多
     */
    private void loadComments(final String id, final int page, final int mode) {
        ApiManager.getInstance().loadNoteCommentDetail(this, id, page, new
                JsonCallback<ApiResponse<NoteCommentDetailBean>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Only the first load shows the blocking dialog; refresh and load-more
                        // show none.
                        if (mode == 0) {
                            showLoadingProgressDialog();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<NoteCommentDetailBean> noteCommentDetailBean,
                                          Call call, Response response) {
                        if (noteCommentDetailBean != null) {
                            // A response counts only when code is 0 and data is non-null.
                            // mCurrentPage is updated before branching, so every mode records the
                            // page it received.
                            if (noteCommentDetailBean.code == 0 && noteCommentDetailBean.data != null) {
                                mCurrentPage = page;
                                if (mode == 0) {
                                    bindDetail(noteCommentDetailBean.data);
                                } else if (mode == 1) {
                                    // Refresh repeats bindDetail's header handling, but it neither
                                    // updates totalReplies nor posts a NoteEvent.
                                    if (noteCommentDetailBean.data.comment != null) {
                                        adapter.removeAllHeaderView();
                                        // A comment without an id ends the refresh here: the input
                                        // bar hides, the delete_no_data empty view shows, and the
                                        // paging steps below are skipped.
                                        if (noteCommentDetailBean.data.comment.id == null) {
                                            commentLayout.setVisibility(View.GONE);
                                            adapter.setEmptyView(R.layout
                                                            .layout_note_comment_detail_delete_no_data,
                                                    (ViewGroup) recyclerView.getParent());
                                            // Re-setting the adapter makes the RecyclerView rebind
                                            // every row, so the new header and empty view appear.
                                            recyclerView.setAdapter(adapter);
                                            return;
                                        }
                                        headerLayout.setData(noteCommentDetailBean.data.comment);
                                        adapter.addHeaderView(headerLayout);
                                        String userId = SpUtil.getInstance().getString("user_id", null);
                                        if (userId != null && userId.equals(noteCommentDetailBean.data.comment.uid)) {
                                            showMenuItems();
                                        }
                                    }
                                    if (noteCommentDetailBean.data.replys != null) {
                                        if (noteCommentDetailBean.data.replys.list != null) {
                                            if (noteCommentDetailBean.data.replys.list.size() > 0) {
                                                // A non-empty page replaces all replies, turns
                                                // load-more back on and drops any footers.
                                                adapter.setNewData(noteCommentDetailBean.data.replys.list);
                                                adapter.setEnableLoadMore(true);
                                                adapter.removeAllFooterView();
                                            } else {
                                                // An empty page clears the old replies in place
                                                // before the no_data empty view is set. If
                                                // replys.list is null, the current replies stay.
                                                adapter.getData().clear();
                                                adapter.setEmptyView(R.layout.layout_note_comment_detail_no_data,
                                                        (ViewGroup) recyclerView.getParent());
                                            }
                                            recyclerView.setAdapter(adapter);
                                        }
                                    }
                                } else {
                                    if (noteCommentDetailBean.data.replys != null && noteCommentDetailBean.data.replys
                                            .list != null) {
                                        // Load-more appends the page. A null list appends nothing,
                                        // but the paging state below still updates.
                                        adapter.addData(noteCommentDetailBean.data.replys.list);
                                    }
                                }
                                if (noteCommentDetailBean.data.replys != null) {
                                    // The load-more listener is registered only when there is more
                                    // than one page.
                                    if (noteCommentDetailBean.data.replys.totalPage > 1) {
                                        adapter.setOnLoadMoreListener(NoteCommentDetailActivity.this);
                                    }
                                    // With totalPage 3, pages 1 and 2 call loadMoreComplete so
                                    // more can be requested, and page 3 calls loadMoreEnd.
                                    if (page < noteCommentDetailBean.data.replys.totalPage) {
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                showToast(noteCommentDetailBean.msg);
                                // A failed later page marks load-more as failed; modes 0 and 1
                                // only show the server message.
                                if (mode == 2) {
                                    adapter.loadMoreFail();
                                }
                            }
                        } else {
                            // A null body is handled like a request error, so in mode 0 it shows
                            // the error page.
                            onError(call, response, null);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showLoadError(mode);
                    }

                    @Override
                    public void onAfter(ApiResponse<NoteCommentDetailBean> noteCommentDetailBean, Exception e) {
                        // Mode 0 pairs with the dialog shown in onBefore; the other modes stop the
                        // swipe spinner if it is running.
                        if (mode == 0) {
                            dismissLoadingProgressDialog();
                        } else {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds the header and reply list from a full page-1 response, and notifies the opener on
     * every run after the first.
     */
    private void bindDetail(NoteCommentDetailBean noteCommentDetailBean) {
        if (noteCommentDetailBean.comment != null) {
            adapter.removeAllHeaderView();
            // Without an id, the screen switches to the delete_no_data state and returns before
            // totalReplies, the replies or firstLoad are touched.
            if (noteCommentDetailBean.comment.id == null) {
                commentLayout.setVisibility(View.GONE);
                adapter.setEmptyView(R.layout.layout_note_comment_detail_delete_no_data,
                        (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(adapter);
                return;
            }
            headerLayout.setData(noteCommentDetailBean.comment);
            adapter.addHeaderView(headerLayout);
            String userId = SpUtil.getInstance().getString("user_id", null);
            // Only the comment's author, matched by the stored user_id, gets the menu actions.
            if (userId != null && userId.equals(noteCommentDetailBean.comment.uid)) {
                showMenuItems();
            }
        }
        if (noteCommentDetailBean.replys != null) {
            // totalNumber is kept apart from the list size, because the list covers only page 1.
            totalReplies = noteCommentDetailBean.replys.totalNumber;
        }
        if (noteCommentDetailBean.replys != null && noteCommentDetailBean.replys.list != null
                && noteCommentDetailBean.replys.list.size() > 0) {
            // After a later full reload, such as one triggered by sending, the opener is told the
            // new total and the first reply on page 1.
            if (!firstLoad) {
                EventBus.getDefault().post(new NoteEvent(2, commentPosition,
                        noteCommentDetailBean.replys.totalNumber, noteCommentDetailBean.replys.list.get(0)));
            }
            adapter.setNewData(noteCommentDetailBean.replys.list);
        } else {
            adapter.setEmptyView(R.layout.layout_note_comment_detail_no_data, (ViewGroup)
                    recyclerView.getParent());
            if (!firstLoad) {
                // With no replies, the event carries the kept totalReplies and a null reply.
                EventBus.getDefault().post(new NoteEvent(2, commentPosition,
                        totalReplies, null));
            }
        }
        recyclerView.setAdapter(adapter);
        // From here on, every bind notifies the opener.
        firstLoad = false;
    }

    /**
     * @param content 内容
     * @param type    类型：5留言 6留言下的回复
     * @param cid     留言的ID
     */
    private void sendComment(final String content, String type, String cid) {
        // Posts to the content identified by noteCommentId, with the given type and cid.
        ApiManager.getInstance().addComment(this, noteCommentId, type, content,
                cid, new JsonCallback<ApiResponse<SimpleModel>>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<SimpleModel> simpleModelApiResponse, Call call,
                                          Response response) {
                        if (simpleModelApiResponse != null) {
                            if (simpleModelApiResponse.code == 0) {
                                showToast(simpleModelApiResponse.msg);
                                // On success the whole screen reloads in mode 0, which after the
                                // first bind also notifies the opener. The draft is then removed
                                // and the dialog dismissed.
                                loadComments(noteCommentId, 1, 0);
                                SpUtil.getInstance().remove("key_comment_info");
                                onCancel();
                            } else {
                                // On a refusal from the server, the dialog and the draft are left
                                // in place.
                                showToast(simpleModelApiResponse.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network availability decides between the server-error toast and the
                        // no-network toast.
                        if (NetworkUtil.isNetworkAvailable(NoteCommentDetailActivity.this)) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<SimpleModel> simpleModelApiResponse, Exception e) {
                        dismissLoadingProgressDialog();
                    }
                });
    }

    /**
     * 删除
     *
     * @param position 回复在列表中的位置，-1表示删除留言本身
     * @param type     评论类型：5表示留言、6表示留言下的回复
     * @param id       操作id
     */
    private void deleteComment(final int position, String type, String id) {
        ApiManager.getInstance().deleteComment(this, id, type, new JsonCallback<ApiResponse<SimpleModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<SimpleModel> simpleModelApiResponse, Call call, Response
                    response) {
                if (simpleModelApiResponse != null) {
                    if (simpleModelApiResponse.code == 0) {
                        showToast(simpleModelApiResponse.msg);
                        // position -1 means the comment itself was deleted.
                        if (position > -1) {
                            // With the header at row 0, deleting data index 2 removes adapter row
                            // 3 and takes totalReplies from 10 to 9.
                            totalReplies--;
                            if (adapter != null) {
                                adapter.getData().remove(position);
                                adapter.notifyItemRemoved(position + 1);
                            }
                            NoteCommentItemBean noteCommentItemBean = null;
                            // The opener receives the new count and the new first reply, or null
                            // along with the empty view when no replies remain.
                            if (adapter != null && adapter.getData().size() > 0) {
                                noteCommentItemBean = adapter.getData().get(0);
                            } else {
                                adapter.setEmptyView(R.layout.layout_note_comment_detail_no_data,
                                        (ViewGroup) recyclerView.getParent());
                            }
                            EventBus.getDefault().post(new NoteEvent(2,
                                    commentPosition, totalReplies, noteCommentItemBean));
                        } else {
                            // Deleting the comment itself posts a code 4 event with a count of -1
                            // and then closes the screen.
                            EventBus.getDefault().post(new NoteEvent(4,
                                    commentPosition, -1, null));
                            finish();
                        }
                    } else {
                        showToast(simpleModelApiResponse.msg);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (NetworkUtil.isNetworkAvailable(NoteCommentDetailActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }

            @Override
            public void onAfter(ApiResponse<SimpleModel> simpleModelApiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    @Override
    public void onPraiseClick(String id) {
        // Handles a like on the header's comment, using the header's own item to check whether it
        // is already liked.
        if (headerLayout != null) {
            NoteCommentItemBean noteCommentItemBean = headerLayout.getNoteCommentItemBean();
            if (noteCommentItemBean != null) {
                // Already liked: a toast only, with no request.
                if (noteCommentItemBean.is_support == 1) {
                    showToast(R.string.has_been_praised);
                } else {
                    boolean isLogin = SpUtil.getInstance().getBoolean("login_state", false);
                    if (!isLogin) {
                        openActivity(LoginActivity.class);
                    } else {
                        // Type 5 with position -1 routes the success update to the header rather
                        // than to a reply row.
                        supportComment(id, "5", -1);
                    }
                }
            }
        }
    }

    /**
     * @param type     评论类型：5表示留言（点赞）、6表示留言下的回复（点赞）
     * @param position 回复在列表中的位置，-1表示留言本身
     */
    private void supportComment(String commentId, String type, final int position) {
        ApiManager.getInstance().addSupport(this, commentId, type, new
                JsonCallback<ApiResponse<NoteSupportBean>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onAfter(ApiResponse<NoteSupportBean> noteSupportBeanApiResponse, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<NoteSupportBean> noteSupportBeanApiResponse, Call call,
                                          Response response) {
                        if (noteSupportBeanApiResponse != null) {
                            if (noteSupportBeanApiResponse.code == 0) {
                                if (position > -1) {
                                    // A reply like updates the reply object in place: the flag is
                                    // set, the count goes up by one, and its row (data index + 1,
                                    // for the header) is redrawn. Nothing is fetched again.
                                    NoteCommentItemBean noteCommentItemBean = adapter
                                            .getData().get(position);
                                    if (noteCommentItemBean != null) {
                                        noteCommentItemBean.is_support = 1;
                                        noteCommentItemBean.support = noteCommentItemBean.support + 1;
                                        adapter.notifyItemChanged(position + 1);
                                    }
                                } else {
                                    if (headerLayout != null) {
                                        NoteCommentItemBean noteCommentItemBean = headerLayout
                                                .getNoteCommentItemBean();
                                        if (noteCommentItemBean != null) {
                                            noteCommentItemBean.is_support = 1;
                                            noteCommentItemBean.support = noteCommentItemBean.support + 1;
                                            headerLayout.setPraise(noteCommentItemBean);
                                            // Only a like on the comment itself is reported to the
                                            // opener, with the new like count.
                                            EventBus.getDefault().post(new NoteEvent(2, commentPosition,
                                                    noteCommentItemBean
                                                            .support,
                                                    1, 3));
                                        }
                                    }
                                }
                            } else {
                                showToast(noteSupportBeanApiResponse.msg);
                            }
                        } else {
                            // A null body and a request error both show the same like-failed
                            // toast.
                            showToast(R.string.note_support_error);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(R.string.note_support_error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops any unsent draft so the next dialog starts empty, and asks ApiManager to cancel
        // requests tagged with this activity.
        super.onDestroy();
        SpUtil.getInstance().remove("key_comment_info");
        ApiManager.getInstance().cancelTag(this);
    }

    private void showLoadError(int mode) {
        // A first-load failure replaces the screen with the error layout and hides the input bar.
        // Refresh and load-more only show a toast, and load-more also marks its page as failed.
        if (mode == 0) {
            commentLayout.setVisibility(View.GONE);
            adapter.setEmptyView(R.layout.layout_note_comment_detail_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            showToast(R.string.response_error);
            if (mode == 2) {
                adapter.loadMoreFail();
            }
        }
    }
}
