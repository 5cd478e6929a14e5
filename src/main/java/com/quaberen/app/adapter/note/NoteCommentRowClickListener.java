/*
 * Handles taps on the avatar, like button and delete button of a comment row, reading the tapped
 * comment from the adapter's data at the given position. Liking and deleting each send a request
 * through ApiManager with a new ChangedCallback. The host screen supplies changed, so it decides
 * how the list is refreshed once the server accepts a change.
 */
package com.quaberen.app.adapter.note;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.activity.user.UserCenterActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.model.SimpleModel;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 评论行（NoteDetailCommentAdapter）上的头像、赞与删除，笔记详情与全部评论共用：头像打开作者主页；给评论点赞
 * （类型 "5"）与删除自己的评论（确认之后）走 ApiManager，成功之后运行 changed（重新加载评论）。
 */
public class NoteCommentRowClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final Context context;
    /**
     * Runs after a successful like or delete. The listener never edits the adapter's data itself,
     * so the list changes only through this.
     */
    private final Runnable changed;

    public NoteCommentRowClickListener(Context context, Runnable changed) {
        this.context = context;
        this.changed = changed;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final NoteCommentItemBean item = (NoteCommentItemBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.avatar:
                UserCenterActivity.start(context, item.uid);
                break;
            case R.id.support_btn:
                // A comment already liked (is_support 1) only gets a toast, and no request is
                // sent.
                if (item.is_support == 1) {
                    ToastUtils.showToast(R.string.has_been_praised);
                } else if (!SpUtil.getInstance().getBoolean("login_state", false)) {
                    LoginActivity.start(context);
                } else {
                    ApiManager.getInstance().addSupport(context, item.id, "5", new ChangedCallback());
                }
                break;
            case R.id.delete_btn:
                // Deletion waits for the positive button, and cancelling sends nothing. The
                // comment is captured in the final item, so the request uses the id of the row
                // that was tapped.
                new MaterialDialog.Builder(context)
                        .title(R.string.note_delete_title)
                        .content(R.string.note_delete_comment_content)
                        .positiveText(R.string.ensure)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                ApiManager.getInstance().deleteComment(context, item.id, "5", new ChangedCallback());
                            }
                        })
                        .build()
                        .show();
                break;
        }
    }

    /** 赞或删除的回答：成功时重新加载，否则提示服务端的话。 */
    private class ChangedCallback extends JsonCallback<ApiResponse<SimpleModel>> {

        @Override
        public void onSuccess(ApiResponse<SimpleModel> result, Call call, Response response) {
            // Only code 0 counts as success. A null result neither reloads nor shows a message.
            if (result != null && result.code == 0) {
                changed.run();
            } else if (result != null) {
                ToastUtils.showToast(result.msg);
            }
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            // Network or parsing failures show a generic service-error toast and leave the list as
            // it is.
            ToastUtils.showToast(R.string.request_error_service);
        }
    }
}
