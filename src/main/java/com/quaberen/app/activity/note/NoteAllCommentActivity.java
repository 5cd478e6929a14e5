/*
 * Lists the comments on one note, with pull-to-refresh, paging, a comment composer, liking and
 * deleting. loadComments fetches the note detail one 20-item page at a time. Depending on its
 * loadType it renders the first load, replaces the list or appends to it, then tells the adapter
 * whether more pages remain. Row actions call the server and patch the adapter in place, and
 * several of them post a NoteEvent of type 1. The screen also subscribes to NoteEvent to apply
 * changes reported for a row position, and keeps the draft comment in a shared preference key.
 */
package com.quaberen.app.activity.note;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import com.quaberen.app.adapter.note.NoteDetailCommentAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.event.NoteEvent;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.model.note.NoteDetailBean;
import com.quaberen.app.model.note.NoteSupportBean;
import com.quaberen.app.model.user.UserBabyModel;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.view.CommentDialogFragment;
import com.quaberen.app.view.FastScrollLinearLayoutManager;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.model.SimpleModel;
import com.quaberen.core.util.AppUtils;
import com.quaberen.core.util.SpUtil;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看全部评论
 */

public class NoteAllCommentActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, CommentDialogFragment.OnPopupClickListener {

    /**
     * Intent extra holding the note id; the same key carries the id on to the comment detail
     * screen.
     */
    public static final String NOTE_ID = "note_id";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView commentEdit;
    private NoteDetailCommentAdapter commentAdapter;
    private String noteId;
    private LinearLayout commentLayout;
    /**
     * Kept so that onCancel and a successful send can dismiss the dialog that is currently
     * showing.
     */
    private CommentDialogFragment commentDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_all_comment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.menses_color));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
        commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
        commentEdit = (TextView) commentLayout.findViewById(R.id.note_comment_edit);
    }

    @Override
    protected void initData() {
        // Registers for NoteEvent before the first load; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        noteId = getIntentString(NOTE_ID);
        // The adapter starts with no data; the first loadComments call (page 1, loadType 0) either
        // fills it or sets an empty view.
        commentAdapter = new NoteDetailCommentAdapter(null);
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnLoadMoreListener(this);
        loadComments(noteId, 1, 0);
    }

    @Override
    protected void initListeners() {
        commentEdit.setOnClickListener(this);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped comment, passing the note id, the comment
                // id and the row position.
                NoteCommentItemBean itemBean = (NoteCommentItemBean) adapter.getData().get(position);
                if (itemBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(NOTE_ID, noteId);
                    bundle.putInt("note_comment_position", position);
                    bundle.putString("note_comment_id", itemBean.id);
                    openActivity(NoteCommentDetailActivity.class, bundle);
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCommentItemBean itemBean = (NoteCommentItemBean) adapter.getData().get(position);
                if (itemBean != null) {
                    switch (view.getId()) {
                        case R.id.avatar:
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", itemBean.uid);
                            openActivity(UserCenterActivity.class, bundle);
                            break;
                        // An already-liked comment only shows a toast, and a user whose
                        // login_state flag is false is sent to login. Otherwise the like request
                        // goes out with type "5".
                        case R.id.support_btn:
                            if (itemBean.is_support == 1) {
                                showToast(R.string.has_been_praised);
                            } else if (!SpUtil.getInstance().getBoolean("login_state", false)) {
                                openActivity(LoginActivity.class);
                            } else {
                                supportComment(itemBean.id, "5", position);
                            }
                            break;
                        // Deletion asks for confirmation first; removeComment runs only from that
                        // dialog's positive button.
                        case R.id.delete_btn:
                            confirmDelete(position, "5", itemBean.id);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with loadType 1, which replaces the list instead of
        // appending to it.
        loadComments(noteId, 1, 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.note_comment_edit:
                showCommentDialog();
                break;
        }
    }

    /**
     * 评论弹出框
     */
    private void showCommentDialog() {
        ApiManager.getInstance().dmpEvent(this, "click_notes_comment");//点击评论
        // Dims the window to half opacity while the dialog is open; onDismiss restores full
        // opacity.
        backgroundAlpha(0.5f);
        commentDialog = new CommentDialogFragment();
        commentDialog.setOnPopupClickListener(this);
        Bundle bundle = new Bundle();
        // Prefills the dialog with any draft stored under key_comment_info.
        bundle.putString("content", SpUtil.getInstance().getString("key_comment_info", ""));
        commentDialog.setArguments(bundle);
        commentDialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void onCancel() {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1.0f);
    }

    @Override
    public void onSend(String type, String topicList) {
        // The text comes from the stored draft key, not from the callback's arguments. Empty text,
        // and text whose calculateLength exceeds 300, is rejected with a toast before any request
        // is made.
        String content = SpUtil.getInstance().getString("key_comment_info", "");
        if (content == null || content.equals("")) {
            showToast(R.string.comment_content_is_empty);
        } else if (AppUtils.calculateLength(content) > 300) {
            showToast(R.string.comment_content_length);
        } else {
            sendComment(content);
        }
    }

    /**
     * loadType: 0 首次加载, 1 下拉刷新, 2 加载更多
     */
    private void loadComments(final String noteId, final int page, final int loadType) {
        // The page size is 20 here and in the getTotalPage check below, so the two values must
        // change together. mCurrentPage comes from the superclass and advances only on a code-0
        // reply, so a failed load-more asks for the same page next time.
        ApiManager.getInstance().loadNoteDetail(this, noteId, page, 20, new JsonCallback<ApiResponse<NoteDetailBean>>() {
            @Override
            public void onSuccess(ApiResponse<NoteDetailBean> responseData, Call call, Response response) {
                if (responseData != null) {
                    if (responseData.code == 0) {
                        mCurrentPage = page;
                        if (loadType == 0) {
                            showNoteDetail(responseData.data);
                        } else if (loadType == 1) {
                            // Refresh replaces the data only when a list is present, then
                            // re-enables load-more and drops footers; a missing list leaves the
                            // old rows in place.
                            if (responseData.data != null && responseData.data.comment_list != null && responseData.data.comment_list.list != null) {
                                commentAdapter.setNewData(responseData.data.comment_list.list);
                                commentAdapter.setEnableLoadMore(true);
                                commentAdapter.removeAllFooterView();
                            }
                        } else if (loadType == 2) {
                            if (responseData.data != null && responseData.data.comment_list != null && responseData.data.comment_list.list != null) {
                                commentAdapter.addData(responseData.data.comment_list.list);
                            }
                        }
                        // When the requested page reaches the page count that getTotalPage derives
                        // from totalNumber and 20, load-more is ended. Otherwise the page is
                        // marked complete so that the adapter can request the next one.
                        final int totalNumber;
                        if (responseData.data != null && responseData.data.comment_list != null) {
                            totalNumber = responseData.data.comment_list.totalNumber;
                            if (commentAdapter != null) {
                                if (page >= getTotalPage(totalNumber, 20)) {
                                    commentAdapter.loadMoreEnd();
                                } else {
                                    commentAdapter.loadMoreComplete();
                                }
                            }
                        }
                    } else {
                        // A nonzero code shows the server message; only a load-more also has its
                        // adapter state set to failed.
                        showToast(responseData.msg);
                        if (loadType == 2) {
                            commentAdapter.loadMoreFail();
                        }
                    }
                } else {
                    // A null body goes through onError, so it gets the same handling as a request
                    // failure.
                    onError(call, response, null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showLoadError(loadType);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (loadType == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onAfter(ApiResponse<NoteDetailBean> response, Exception e) {
                // Only the first load uses the progress dialog; refresh and load-more instead stop
                // the swipe spinner if it is running.
                if (loadType == 0) {
                    dismissLoadingProgressDialog();
                } else {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    private void showNoteDetail(NoteDetailBean data) {
        if (data != null) {
            // A note without an id hides the comment bar and shows the deleted-note layout instead
            // of any comments.
            if (data.notes_info.id == null) {
                commentLayout.setVisibility(View.GONE);
                commentAdapter.setEmptyView(R.layout.layout_note_detail_delete_no_data, (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(commentAdapter);
            } else {
                if (data.comment_list != null && data.comment_list.list != null && data.comment_list.list.size() > 0) {
                    commentAdapter.setNewData(data.comment_list.list);
                } else {
                    // An empty first page shows the no-comments layout; the adapter is set again
                    // after either branch.
                    commentAdapter.setEmptyView(R.layout.layout_note_comment_all_no_data, (ViewGroup) recyclerView.getParent());
                }
                recyclerView.setAdapter(commentAdapter);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one that loaded successfully, using loadType 2 so the
        // results are appended.
        loadComments(noteId, mCurrentPage + 1, 2);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity and removes the subscription. It also
        // clears the stored draft so that the draft cannot prefill a later dialog.
        super.onDestroy();
        ApiManager.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        SpUtil.getInstance().remove("key_comment_info");
    }

    private void sendComment(String content) {
        // Posts the comment with type "9". On success it reloads the list as a first load, clears
        // the draft, posts a NoteEvent of type 1 and closes the dialog; on failure the draft stays
        // for another try.
        ApiManager.getInstance().addComment(this, noteId, "9", content, new JsonCallback<ApiResponse<UserBabyModel>>() {
            @Override
            public void onSuccess(ApiResponse<UserBabyModel> responseData, Call call, Response response) {
                if (responseData != null) {
                    if (responseData.code == 0) {
                        showToast(responseData.msg);
                        loadComments(noteId, 1, 0);
                        SpUtil.getInstance().remove("key_comment_info");
                        EventBus.getDefault().post(new NoteEvent(1));
                        onCancel();
                    } else {
                        showToast(responseData.msg);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Tells a server error apart from a lost connection by checking network
                // availability when the failure arrives.
                if (NetworkUtil.isNetworkAvailable(NoteAllCommentActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<UserBabyModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * 给评论点赞
     */
    private void supportComment(final String commentId, final String type, final int position) {
        ApiManager.getInstance().addSupport(this, commentId, type, new JsonCallback<ApiResponse<NoteSupportBean>>() {
            @Override
            public void onSuccess(ApiResponse<NoteSupportBean> responseData, Call call, Response response) {
                if (responseData != null) {
                    if (responseData.code == 0) {
                        // On success the row is updated locally, marked liked with its count
                        // raised by one, without reloading the list.
                        NoteCommentItemBean itemBean;
                        itemBean = commentAdapter.getData().get(position);
                        if (itemBean != null) {
                            itemBean.is_support = 1;
                            itemBean.support += 1;
                            commentAdapter.notifyItemChanged(position);
                        }
                        // Only likes on the first five rows post a NoteEvent of type 1.
                        if (position < 5) {
                            EventBus.getDefault().post(new NoteEvent(1));
                        }
                    } else {
                        showToast(responseData.msg);
                    }
                } else {
                    showToast(R.string.note_support_error);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<NoteSupportBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.note_support_error);
            }
        });
    }

    /**
     * Applies changes reported for a row position. Type 2 updates one row: a positive getFrom
     * copies the like state and count. Otherwise it sets the reply count and replaces the reply
     * list with at most the one reply carried in the event. Type 4 removes the row and shows the
     * no-comments layout when none remain. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent event) {
        int position;
        if (event.getType() == 2) {
            position = event.getPosition();
            if (commentAdapter != null) {
                NoteCommentItemBean itemBean = commentAdapter.getData().get(position);
                if (itemBean != null) {
                    if (event.getFrom() > 0) {//点赞数据刷新
                        itemBean.is_support = event.getIs_support();
                        itemBean.support = event.getCount();
                    } else {//评论数据刷新
                        itemBean.reply = event.getCount();
                        itemBean.reply_list.clear();
                        if (event.getNoteCommentItemBean() != null) {
                            itemBean.reply_list.add(event.getNoteCommentItemBean());
                        }
                    }
                    commentAdapter.notifyItemChanged(position);
                }
            }
        } else if (event.getType() == 4) {
            position = event.getPosition();
            commentAdapter.getData().remove(position);
            commentAdapter.notifyItemRemoved(position);
            if (commentAdapter.getData().size() == 0) {
                commentAdapter.setEmptyView(R.layout.layout_note_comment_all_no_data, (ViewGroup) recyclerView.getParent());
                recyclerView.setAdapter(commentAdapter);
            }
        }
    }

    /**
     * 删除评论
     */
    private void removeComment(final int position, String type, final String commentId) {
        // Once the server confirms, the row is removed at the position captured when delete was
        // tapped. The comment-detail empty layout appears if the list is now empty, and a
        // NoteEvent of type 1 is posted.
        ApiManager.getInstance().deleteComment(this, commentId, type, new JsonCallback<ApiResponse<SimpleModel>>() {
            @Override
            public void onSuccess(ApiResponse<SimpleModel> responseData, Call call, Response response) {
                if (responseData != null) {
                    if (responseData.code == 0) {
                        showToast(responseData.msg);
                        if (commentAdapter != null) {
                            commentAdapter.getData().remove(position);
                            commentAdapter.notifyItemRemoved(position);
                            if (commentAdapter.getData() != null && commentAdapter.getData().size() == 0) {
                                commentAdapter.setEmptyView(R.layout.layout_note_comment_detail_no_data, (ViewGroup) recyclerView.getParent());
                                recyclerView.setAdapter(commentAdapter);
                            }
                            EventBus.getDefault().post(new NoteEvent(1));
                        }
                    } else {
                        showToast(responseData.msg);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (NetworkUtil.isNetworkAvailable(NoteAllCommentActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<SimpleModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * 删除评论提示
     */
    private void confirmDelete(final int position, final String type, final String commentId) {
        // Cancelling the dialog does nothing, so no delete request is sent.
        new MaterialDialog.Builder(this)
                .title(R.string.note_delete_title)
                .content(R.string.note_delete_comment_content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        removeComment(position, type, commentId);
                    }
                })
                .build()
                .show();
    }


    /**
     * A failed first load hides the comment bar and shows the error layout in place of the list.
     * Refresh and load-more only show a toast, and load-more also marks the adapter's load as
     * failed.
     */
    private void showLoadError(int loadType) {
        if (loadType == 0) {
            commentLayout.setVisibility(View.GONE);
            commentAdapter.setEmptyView(R.layout.layout_note_comment_detail_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(commentAdapter);
        } else {
            showToast(R.string.response_error);
            if (loadType == 2) {
                commentAdapter.loadMoreFail();
            }
        }
    }
}
