/*
 * Shows one recommended item's detail by id in a single list adapter that mixes content, comments
 * and related items. DiscoveryPreferenceDetailPresenter loads it into setData, which keeps the
 * info used for sharing. Posting a comment, a share that goes through and a first like each go
 * back to the presenter. Comment and share success reload the whole page, while a like only
 * updates its own row. Posting and liking send a user who is not logged in to LoginActivity.
 */
package com.quaberen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.discovery.DiscoveryPreferenceDetailItemBean;
import com.quaberen.app.model.bean.discovery.preference.DiscoveryPreferenceInfoBean;
import com.quaberen.app.model.bean.note.EmptyBean;
import com.quaberen.app.model.discovery.DiscoveryPreferenceDetailBean;
import com.quaberen.app.model.discovery.DiscoveryPreferenceItemBean;
import com.quaberen.app.model.event.RxNoteEvent;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.module.discovery.adapter.DiscoveryPreferenceDetailAdapter;
import com.quaberen.app.module.discovery.contract.DiscoveryPreferenceDetailContract;
import com.quaberen.app.module.discovery.presenter.DiscoveryPreferenceDetailPresenter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.ShareManager;
import com.quaberen.core.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 好物优选详情：正文、分享（成功后计数）与浏览数、评论（点赞）和同类推荐；底部发表评论。
 */
public class DiscoveryPreferenceDetailActivity extends BaseMvpActivity<DiscoveryPreferenceDetailPresenter>
        implements DiscoveryPreferenceDetailContract.View {

    /**
     * Content id from the launch intent, read in initViews and sent with every load, comment,
     * like-free share count and reload.
     */
    private String id;
    private DiscoveryPreferenceDetailAdapter adapter;
    private EditText commentEdit;
    /**
     * Share data from the last response; null until the first load, and share taps do nothing
     * while it is null.
     */
    private DiscoveryPreferenceInfoBean info;

    /** A share that went through is counted; with no share client it fails and nothing is counted. */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast(getString(R.string.share_success));
            // The share count request ends in setShareCount, which reloads the page.
            mPresenter.addShareCount(id);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            ToastUtils.showToast(getString(R.string.share_error_info));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(getString(R.string.share_cancel));
        }
    };

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, DiscoveryPreferenceDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_preference_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_discovery_preference_detail);
        id = getIntent().getStringExtra("id");
        commentEdit = findViewById(R.id.comment_edit);
        adapter = new DiscoveryPreferenceDetailAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, (RecyclerView) findViewById(R.id.recycler_view), adapter);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only input counts as empty.
                String content = commentEdit.getText().toString().trim();
                // Login is checked before content, so a logged-out user with an empty box is sent
                // to log in rather than told the box is empty.
                if (!isLogin()) {
                    LoginActivity.start(mContext);
                } else if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(getString(R.string.comment_content_is_empty));
                } else {
                    mPresenter.addComment(id, content);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                DiscoveryPreferenceDetailItemBean item = adapter.getItem(position);
                if (view.getId() == R.id.support_btn && item != null && item.data instanceof NoteCommentItemBean) {
                    if (!isLogin()) {
                        LoginActivity.start(mContext);
                    } else if (((NoteCommentItemBean) item.data).is_support != 1) {
                        mPresenter.addSupport(((NoteCommentItemBean) item.data).id, position);
                    }
                } else if (view.getId() == R.id.share_layout && info != null) {
                    // With info loaded but no share URL, a toast says there is nothing to share.
                    if (TextUtils.isEmpty(info.shareUrl)) {
                        ToastUtils.showToast(getString(R.string.discovery_preference_detail_share_empty));
                    } else {
                        ShareManager.getInstance().shareCustom(14, mContext, info.shareUrl, info.title, info.thumb, info.intro, shareListener);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                DiscoveryPreferenceDetailItemBean item = adapter.getItem(position);
                if (item != null && item.data instanceof DiscoveryPreferenceItemBean) {
                    // Opens another copy of this screen for the tapped recommendation, stacked on
                    // top of the current one.
                    start(mContext, ((DiscoveryPreferenceItemBean) item.data).id);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getData(id);
    }

    @Override
    public void setData(DiscoveryPreferenceDetailBean data) {
        // Each load replaces both the share info and the whole list.
        info = data.info;
        adapter.setNewData(data.list);
    }

    @Override
    public void supportSuccess(EmptyBean emptyBean, int position) {
        DiscoveryPreferenceDetailItemBean item = adapter.getItem(position);
        if (item != null && item.data instanceof NoteCommentItemBean) {
            NoteCommentItemBean comment = (NoteCommentItemBean) item.data;
            // Updates the row locally instead of reloading: the count goes up by one, is_support
            // becomes 1 so the next tap is ignored, and only that row is redrawn.
            comment.support++;
            comment.is_support = 1;
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void commentSuccess(EmptyBean emptyBean) {
        // Clears the box and reloads the page so the new comment shows up.
        commentEdit.setText(null);
        mPresenter.getData(id);
    }

    @Override
    public void setShareCount(String shareCount) {
        // The returned count is not used directly; the page is reloaded instead.
        mPresenter.getData(id);
    }

    @Override
    public void onNoteEvent(RxNoteEvent event) {
    }

    @Override
    public void showError(int code, String msg) {
        // Only shows the message; it does not call the base showError.
        ToastUtils.showToast(msg);
    }
}
