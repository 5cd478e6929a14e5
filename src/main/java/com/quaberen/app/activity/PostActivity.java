/*
 * Posts a new forum thread for the forum id passed as the "fid" extra. The category is picked in
 * ForumCategoryActivity and comes back as an EventBus ForumCategoryEvent, so the activity
 * registers in initData and unregisters in onDestroy. Tapping send checks for a stored user token
 * and a non-empty subject and message, then posts a newthread request. On code 0 it broadcasts
 * PostRefreshEvent and closes.
 */
package com.quaberen.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiResponse;
import com.quaberen.app.api.ApiUrls;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.event.ForumCategoryEvent;
import com.quaberen.app.event.PostRefreshEvent;
import com.quaberen.app.utils.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发帖（由 "fid" 打开）：分类（ForumCategoryActivity 选）、标题和内容发到论坛（ApiUrls.BASE_BBS_FORUM_URL 的 newthread），成功后版块列表刷新
 */
public class PostActivity extends BaseActivity {
    private EditText subjectView;
    private EditText messageView;
    private TextView categoryView;
    /** The post's category in its forum (ForumCategoryActivity), or null when none was chosen. */
    private String typeId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_post);
        showHomeAsUp();
        setTitle(R.string.post_title);
        subjectView = (EditText) findViewById(R.id.post_subject);
        messageView = (EditText) findViewById(R.id.post_message);
        categoryView = (TextView) findViewById(R.id.post_category);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.post_send).setOnClickListener(this);
        categoryView.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumCategoryEvent(ForumCategoryEvent event) {
        // Overwrites any earlier choice; only the latest typeid goes with the next send.
        typeId = event.getTypeid();
        categoryView.setText(event.getName());
    }

    @Override
    public void onClick(View v) {
        // Calls super first so the base class still handles every click before this screen filters
        // by view id.
        super.onClick(v);
        if (v.getId() == R.id.post_category) {
            Bundle bundle = new Bundle();
            // The category picker gets the same forum id this screen was opened with, so it lists
            // that forum's categories.
            bundle.putString("forum_id", getIntentString("fid"));
            openActivity(ForumCategoryActivity.class, bundle);
            return;
        }
        if (v.getId() != R.id.post_send) {
            return;
        }
        String token = SharePrefUtil.getString(this, "user_token", null);
        // No saved token means the user is not logged in; the login screen opens and nothing is
        // sent.
        if (token == null) {
            openActivity(LoginActivity.class);
            return;
        }
        String subject = subjectView.getText().toString().trim();
        String message = messageView.getText().toString().trim();
        // Input made only of whitespace trims to empty and is rejected here, before any request
        // goes out.
        if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(message)) {
            showToast(R.string.post_empty_input);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("mod", "post");
        params.put("action", "newthread");
        params.put("fid", getIntentString("fid"));
        // The category is optional; without a pick, the typeid parameter is left out of the
        // request entirely.
        if (typeId != null) {
            params.put("typeid", typeId);
        }
        params.put("subject", subject);
        params.put("message", message);
        params.put("token", token);
        showLoadingProgressDialog();
        // Tagged with this activity so that onDestroy can cancel the request by tag.
        OkGo.post(ApiUrls.BASE_BBS_FORUM_URL).tag(this).params(params).execute(new BeanCallBack<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> reply, Call call, Response response) {
                dismissLoadingProgressDialog();
                // Only code 0 counts as success. Other codes toast the server's msg, and a null
                // reply only closes the progress dialog, with no message.
                if (reply != null && reply.getCode() == 0) {
                    showToast(R.string.post_sent);
                    // Tells listeners that the thread list should reload so the new thread
                    // appears.
                    EventBus.getDefault().post(new PostRefreshEvent());
                    finish();
                } else if (reply != null) {
                    showToast(reply.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissLoadingProgressDialog();
                showToast(R.string.request_error_service);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any send still pending under this activity's tag.
        OkGo.getInstance().cancelTag(this);
    }
}
