/*
 * Shows one knowledge article's title and body. The screen title comes from the intent at once.
 * initData then posts the article id as a JSON body to the detail endpoint, tagged with this
 * activity, and fills the title and content views from the reply. onDestroy cancels requests by
 * that same tag.
 */
package com.quaberen.app.module.tool.knowledge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.quaberen.app.module.tool.knowledge.presenter.ToolKnowledgeDetailPresenter;
import com.quaberen.app.util.RegularUtil;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 知识详情：标题与正文（knowledge/getDetail）。Extras: "id", "title".
 */
public class ToolKnowledgeDetailActivity extends BaseMvpActivity<ToolKnowledgeDetailPresenter> {

    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, ToolKnowledgeDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_article;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.title_activity_tool_knowledge_detail) : title);
    }

    @Override
    protected void initData() {
        JsonObject body = new JsonObject();
        // The request body is a JSON object with a single id property; for example, id 12 gives
        // {"id":"12"}.
        body.addProperty("id", getIntentString("id"));
        ApiHttpUtils.post(ApiConstants.KNOWLEDGE_GETDETAIL, this, body.toString(), new JsonCallback<ApiResponse<ToolKnowledgeItemBean>>() {
            @Override
            public void onSuccess(ApiResponse<ToolKnowledgeItemBean> response, Call call, Response httpResponse) {
                // Both a zero code and non-null data are needed, so a zero code without data also
                // falls through to the toast.
                if (response.code == 0 && response.data != null) {
                    ((TextView) findViewById(R.id.txt_title)).setText(response.data.title);
                    ((TextView) findViewById(R.id.txt_content)).setText(RegularUtil.formatHtml(response.data.content));
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag, this, that was given to ApiHttpUtils.post.
        ApiManager.getInstance().cancelTag(this);
    }
}
