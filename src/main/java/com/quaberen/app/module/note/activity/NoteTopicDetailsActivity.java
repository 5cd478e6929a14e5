/*
 * Shows the notes of one topic, opened with the topic id and name extras that start puts in.
 * initData loads the first page by topic id, and the adapter's load-more callback asks the
 * presenter for the following pages. The presenter answers both through setData and says whether
 * the batch is the first page. Row taps open the note detail. Avatar, follow and praise taps,
 * registered as child views by BaseMultiItemNoteAdapter.initNote, go to the user center or to the
 * presenter, or to the login screen when the stored login flag is false.
 */
package com.quaberen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.note.NoteItemBean;
import com.quaberen.app.model.bean.note.NoteSquareIndexBean;
import com.quaberen.app.model.bean.note.NoteSquareItemBean;
import com.quaberen.app.module.note.adapter.NoteSquareAdapter;
import com.quaberen.app.module.note.contract.NoteTopicContract;
import com.quaberen.app.module.note.presenter.NoteTopicDetailsPresenter;
import com.quaberen.core.util.SpUtil;

import java.util.List;

/**
 * 笔记话题详情：由 "topic_id"（与标题用的 "topic_name"）打开，列出话题的笔记，点开看笔记详情；行上的头像、关注、点赞同广场
 */
public class NoteTopicDetailsActivity extends BaseMvpActivity<NoteTopicDetailsPresenter> implements NoteTopicContract.DetailsView,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Extra keys written by start and read back by getIntentString in initViews and initData.
     */
    public static final String TOPIC_ID = "topic_id";
    public static final String TOPIC_NAME = "topic_name";
    /**
     * Each returned batch is compared with this size to decide whether another page may exist.
     */
    private static final int PAGE_SIZE = 20;
    private NoteSquareAdapter notesAdapter;
    private RecyclerView recyclerView;

    public static void start(Context context, String topicId, String topicName) {
        Intent intent = new Intent(context, NoteTopicDetailsActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        intent.putExtra(TOPIC_NAME, topicName);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String name = getIntentString(TOPIC_NAME);
        // Without a name extra a fixed title is used; otherwise the name is wrapped in #, so
        // "cats" becomes "#cats#".
        if (name == null) {
            setTitle(R.string.note_topic_details_title);
        } else {
            setTitle("#" + name + "#");
        }
        showBack(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        notesAdapter = new NoteSquareAdapter(null);
        recyclerView.setAdapter(notesAdapter);
    }

    @Override
    protected void initListeners() {
        // The RecyclerView is passed so the adapter can fire onLoadMoreRequested when the list is
        // scrolled to its end.
        notesAdapter.setOnLoadMoreListener(this, recyclerView);
        notesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row's bean wraps the note in its data field; the cast expects every row in
                // this list to hold a NoteItemBean.
                NoteItemBean note = (NoteItemBean) ((NoteSquareItemBean) adapter.getData().get(position)).data;
                NoteDetailActivity.start(NoteTopicDetailsActivity.this, note.id);
            }
        });
        // 头像、关注与点赞，像广场的笔记行一样
        notesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteItemBean note = (NoteItemBean) ((NoteSquareItemBean) adapter.getData().get(position)).data;
                // The login flag is read at click time, so a sign-in made elsewhere is seen
                // without reloading the list.
                boolean signedIn = SpUtil.getInstance().getBoolean("login_state", false);
                switch (view.getId()) {
                    case R.id.avatar:
                        UserCenterActivity.start(NoteTopicDetailsActivity.this, note.uid);
                        break;
                    case R.id.follow_text:
                        // A note already followed (1) only shows a toast. Otherwise a signed-in
                        // user follows through the presenter and anyone else is sent to log in.
                        // The praise case below follows the same order.
                        if (note.is_follow == 1) {
                            showToast(R.string.note_has_been_followed);
                        } else if (signedIn) {
                            mPresenter.addFollow(note.uid);
                        } else {
                            openActivity(LoginActivity.class);
                        }
                        break;
                    case R.id.praise:
                        if (note.is_support == 1) {
                            showToast(R.string.has_been_praised);
                        } else if (signedIn) {
                            // The note's current support count is passed along with its id.
                            mPresenter.addSupport(note.id, note.support);
                        } else {
                            openActivity(LoginActivity.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.loadNotes(getIntentString(TOPIC_ID));
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreNotes();
    }

    @Override
    public void setData(NoteSquareIndexBean result, boolean firstPage) {
        // Rows are built from the response by NoteSquareIndexBean.formatItems.
        List<NoteSquareItemBean> items = NoteSquareIndexBean.formatItems(result, false);
        // The first page replaces all rows, and later pages are appended after them.
        if (firstPage) {
            notesAdapter.setNewData(items);
        } else {
            notesAdapter.addData(items);
        }
        // A batch shorter than PAGE_SIZE ends paging: 12 rows calls loadMoreEnd and no more
        // requests follow. Exactly 20 rows calls loadMoreComplete, so reaching the end asks for
        // the next page; if that page comes back short it then ends paging.
        if (items.size() < PAGE_SIZE) {
            notesAdapter.loadMoreEnd();
        } else {
            notesAdapter.loadMoreComplete();
        }
    }
}
