package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.tool.knowledge.presenter.ToolKnowledgeDetailPresenter;

/**
 * 文章详情。Extras: "information_detail_url" (the article page), "id", "cate_id", "com_url",
 * "thumb_url", and the title under "title" or, from some lists, "content".
 */
public class ToolInformationDetailActivity extends BaseMvpActivity<ToolKnowledgeDetailPresenter> {

    public static void start(Context context, String url, String id, String title, String thumb) {
        Intent intent = new Intent(context, ToolInformationDetailActivity.class);
        intent.putExtra("information_detail_url", url);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("thumb_url", thumb);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_plain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntentString("title");
        if (TextUtils.isEmpty(title)) {
            title = getIntentString("content");
        }
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_tool_information_detail);
        } else {
            setTitle(title);
        }
    }
}
