/*
 * Loads the new-parent question-and-answer list with a single POST and shows it in a vertical
 * RecyclerView. The adapter starts empty. When the reply has code 0 and data, the adapter takes
 * the reply's list; otherwise the server message is shown as a toast. The request carries this
 * activity as its tag, and onDestroy cancels it by that tag.
 */
package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quaberen.app.R;
import com.quaberen.app.adapter.tool.Tool100AskAdapter;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.tool.Tools100AskBean;
import com.quaberen.app.module.home.search.presenter.HomeSearchListPresenter;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新手爸妈100问：问题与回答（Parentask/getAskList）。
 */
public class Tool100AskActivity extends BaseMvpActivity<HomeSearchListPresenter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, Tool100AskActivity.class));
    }

    private Tool100AskAdapter adapter;

    @Override
    protected void initInject() {
        // Fills the activity's injected members from the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_tool_100_ask);
        // The adapter starts with no data; setNewData replaces the contents once the request
        // answers.
        adapter = new Tool100AskAdapter(null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The POST body is an empty string, and this activity is the tag that cancelTag uses
        // later.
        ApiHttpUtils.post(ApiConstants.PARENTASK_GETASKLIST, this, "", new JsonCallback<ApiResponse<Tools100AskBean>>() {
            @Override
            public void onSuccess(ApiResponse<Tools100AskBean> response, Call call, Response response2) {
                if (response.code == 0 && response.data != null) {
                    // Only the list field of the returned bean reaches the adapter.
                    adapter.setNewData(response.data.list);
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply that is still pending when the screen closes is cancelled.
        ApiManager.getInstance().cancelTag(this);
    }
}
