/*
 * Posts the entry id from "DICT_ID" as {"dict_id": ...} and shows the returned title and formatted
 * content in the article layout. The toolbar title comes from the "TITLE" extra and falls back to
 * the generic string when that extra is empty.
 */
package com.quaberen.app.activity.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.quaberen.app.util.RegularUtil;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 百科词条详情（Baike/getInfo，标题与正文）。Extras: "DICT_ID" (the entry), "TITLE" (its name, the screen title) and
 * "SELECT_ID".
 */
public class EncyclopediasDetailsActivity extends BaseToolWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_article;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String title = getIntentString("TITLE");
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_encyclopedias_details);
        } else {
            setTitle(title);
        }
    }

    @Override
    protected void initData() {
        JsonObject body = new JsonObject();
        // getIntentString reads the extra as a String, so the id is sent as a JSON string value.
        body.addProperty("dict_id", getIntentString("DICT_ID"));
        ApiHttpUtils.post(ApiConstants.BAIKE_GETINFO, this, body.toString(), new JsonCallback<ApiResponse<ToolKnowledgeItemBean>>() {
            @Override
            public void onSuccess(ApiResponse<ToolKnowledgeItemBean> response, Call call, Response response2) {
                // The heading on the page comes from the server, so it can differ from the toolbar
                // title taken from the intent.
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
        // Stops the pending entry request made with this activity once the screen is destroyed.
        ApiManager.getInstance().cancelTag(this);
    }
}
