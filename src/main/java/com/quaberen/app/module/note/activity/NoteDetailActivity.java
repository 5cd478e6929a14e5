/*
 * Shows one note with its comments: the note sits in a NoteItemLayout header above a comment list,
 * and both are filled from the presenter's loadNoteDetail. That load runs at start, on
 * pull-to-refresh, after a like changes, after a comment-row action, and on any NoteEvent except
 * type 3. Each result either shows the deleted-note view, or fills the header and comments and
 * then posts the note's like and comment counts. The counts always go out on RxBus, and on
 * EventBus as well when the screen was opened with a list position. The EventBus registration made
 * in initData is removed in onDestroy.
 */
package com.quaberen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.note.NoteAllCommentActivity;
import com.quaberen.app.activity.note.NoteCommentDetailActivity;
import com.quaberen.app.adapter.note.NoteCommentRowClickListener;
import com.quaberen.app.adapter.note.NoteDetailCommentAdapter;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.event.NoteEvent;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.model.note.NoteDetailBean;
import com.quaberen.app.module.note.contract.NoteDetailContract;
import com.quaberen.app.module.note.presenter.NoteDetailPresenter;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.view.note.NoteItemLayout;
import com.quaberen.core.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 笔记详情，由 "note_id" 打开（另可带 "note_position"、"note_from"）：笔记（NoteItemLayout 的详情样式）与它的评论；
 * 写评论、回复在全部评论（activity.note.NoteAllCommentActivity）与评论详情里，评论行的赞与删除（NoteCommentRowClickListener）在这里
 */
public class NoteDetailActivity extends BaseMvpActivity<NoteDetailPresenter> implements NoteDetailContract.View,
        NoteItemLayout.OnNoteItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra key for the note id; the same key goes into the bundle sent to the comment detail
     * screen.
     */
    public static final String NOTE_ID = "note_id";
    private String noteId;
    private NoteItemLayout header;
    private NoteDetailCommentAdapter commentAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * start puts only note_id, so a screen opened this way has no note_position and showNoteDetail
     * posts no NoteEvent for it.
     */
    public static void start(Context context, String noteId) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        intent.putExtra(NOTE_ID, noteId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_all_comment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.note_detail_title);
        showBack(true);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new NoteDetailCommentAdapter(null);
        header = new NoteItemLayout(this);
        header.setOnNoteItemChildClickListener(this);
        // The note is the adapter's header view, so it is kept apart from the comment rows in
        // getData.
        commentAdapter.addHeaderView(header);
        recyclerView.setAdapter(commentAdapter);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.note_comment_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Uses NoteAllCommentActivity.NOTE_ID, the key that screen reads. noteId is read
                // when the click happens, so it holds the value set in initData.
                bundle.putString(NoteAllCommentActivity.NOTE_ID, noteId);
                openActivity(NoteAllCommentActivity.class, bundle);
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCommentItemBean item = (NoteCommentItemBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString(NOTE_ID, noteId);
                // The row position and comment id go to the comment detail screen along with the
                // note id.
                bundle.putInt("note_comment_position", position);
                bundle.putString("note_comment_id", item.id);
                openActivity(NoteCommentDetailActivity.class, bundle);
            }
        });
        // After a like or delete on a comment row, the Runnable reloads the whole detail, so the
        // list and counts come from the server again.
        commentAdapter.setOnItemChildClickListener(new NoteCommentRowClickListener(this, new Runnable() {
            @Override
            public void run() {
                mPresenter.loadNoteDetail(noteId);
            }
        }));
    }

    @Override
    protected void initData() {
        // onEvent only receives events while this registration stands; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        noteId = getIntentString(NOTE_ID);
        mPresenter.loadNoteDetail(noteId);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadNoteDetail(noteId);
    }

    @Override
    public void showNoteDetail(NoteDetailBean detail) {
        // Stops the refresh spinner in both branches below.
        swipeRefreshLayout.setRefreshing(false);
        // A note with no info or no id is treated as deleted: the header is removed, the comment
        // bar is hidden, the delete empty view is shown, and nothing is posted.
        if (detail.notes_info == null || detail.notes_info.id == null) {
            // 已删除的笔记
            commentAdapter.removeAllHeaderView();
            findViewById(R.id.comment_layout).setVisibility(View.GONE);
            // The recycler view's parent is passed as the parent for inflating the empty view.
            commentAdapter.setEmptyView(R.layout.layout_note_detail_delete_no_data, (ViewGroup) findViewById(R.id.recycler_view).getParent());
            return;
        }
        header.setData(detail.notes_info, detail.support_list, NoteItemLayout.TYPE_HEADER);
        // A missing comment_list passes null, which clears the list.
        commentAdapter.setNewData(detail.comment_list == null ? null : detail.comment_list.list);
        // 打开它的列表（"note_from"、"note_position"）更新这一条的点赞与评论数
        if (getIntent().hasExtra("note_position")) {
            // Type 3 is the event this screen posts itself. onEvent skips type 3, so this post
            // does not trigger another reload here. note_from defaults to 0 when absent.
            EventBus.getDefault().post(new NoteEvent(3, getIntent().getIntExtra("note_position", 0), detail.notes_info.support,
                    detail.notes_info.is_support, detail.notes_info.comment, getIntent().getIntExtra("note_from", 0)));
        }
        // An is_support value of 1 becomes true; anything else is sent as false.
        RxBus.getDefault().post(new RxNoteEvent(1, 2, detail.notes_info.is_support == 1, detail.notes_info.id, detail.notes_info.support));
        // comment is a string here; a value that isn't a whole number makes Integer.parseInt throw
        // NumberFormatException.
        RxBus.getDefault().post(new RxNoteEvent(3, 2, true, detail.notes_info.id, Integer.parseInt(detail.notes_info.comment)));
    }

    @Override
    public void supportChanged() {
        // After a like, the counts are reloaded from the server rather than changed locally.
        mPresenter.loadNoteDetail(noteId);
    }

    @Override
    public void onItemClick(NoteItemLayout layout, String noteid) {
    }

    @Override
    public void onFollowClick(NoteItemLayout noteItemLayout, String uid) {
        mPresenter.addFollow(uid);
    }

    @Override
    public void onPraiseClick(NoteItemLayout noteItemLayout, String id) {
        // When the user is not logged in, the login screen opens and no support request is sent.
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            mPresenter.addSupport(id);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /** 评论（1）、回复（2）或删除评论（4）之后重新加载；3 是这里自己发的 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent event) {
        if (event.getType() != 3) {
            mPresenter.loadNoteDetail(noteId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to this activity and keep delivering
        // events to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
