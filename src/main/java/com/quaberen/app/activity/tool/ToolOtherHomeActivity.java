/*
 * Shows a four-column grid of categories for one of four content types, chosen by the "type"
 * extra, and opens the article list of any category that is tapped. The type selects the category
 * URL in CATEGORY_URLS for a single POST. The same type travels on to ToolOtherInformationActivity
 * together with the tapped category's name and id. A request still pending at destroy is cancelled
 * by its tag.
 */
package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.tool.ToolHomeListAdapter;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.tool.ToolHomeCategoryDetail;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 知识库、常用百科、辣妈生活、两性生活的首页：该类的资讯分类，点开是分类的文章列表（ToolOtherInformationActivity）。
 * Extras: "type" (ToolActivity.KNOWLEDGE, ENCYCLOPEDIA, MOTHER or SEX) and "title" (the screen title).
 */
public class ToolOtherHomeActivity extends BaseToolWebActivity {

    /**
     * The category list of each type, in the order of the type codes.
     */
    private static final String[] CATEGORY_URLS = {ApiConstants.KNOWLEDGE_HOME_CATEGORY,
            ApiConstants.ENCYCLOPEDIA_HOME_CATEGORY, ApiConstants.MOTHER_HOME_CATEGORY, ApiConstants.SEX_HOME_CATEGORY};

    public static void start(Context context, int type, String title) {
        Intent intent = new Intent(context, ToolOtherHomeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private ToolHomeListAdapter adapter;
    /**
     * The type is read in initViews before initData uses it as an index into CATEGORY_URLS, so its
     * value must be from 0 to 3. A missing extra gives 0, the first URL.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // An empty title falls back to the fixed resource string.
        String title = getIntentString("title");
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.title_activity_tool_other_home);
        } else {
            setTitle(title);
        }
        type = getIntent().getIntExtra("type", 0);
        adapter = new ToolHomeListAdapter(null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The grid shows four categories per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds only the ToolHomeCategoryDetail list that initData sets, so
                // this cast matches what was stored.
                ToolHomeCategoryDetail category = (ToolHomeCategoryDetail) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // These key strings must match, spelling included, the ones
                // ToolOtherInformationActivity reads.
                bundle.putString("tool_infomation_title", category.catname);
                bundle.putString("tool_infomation_cate_id", category.catid);
                // The type is forwarded so the category screen can pass it on to its fragment.
                bundle.putInt("type", type);
                openActivity(ToolOtherInformationActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // Example: with type 2 the request posts to MOTHER_HOME_CATEGORY, the third entry in the
        // array.
        ApiHttpUtils.post(CATEGORY_URLS[type], this, "", new JsonCallback<ApiResponse<List<ToolHomeCategoryDetail>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ToolHomeCategoryDetail>> response, Call call, Response response2) {
                if (response.code == 0 && response.data != null) {
                    // The server's list replaces whatever the grid held before.
                    adapter.setNewData(response.data);
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a category request that is still tagged with this screen.
        ApiManager.getInstance().cancelTag(this);
    }
}
