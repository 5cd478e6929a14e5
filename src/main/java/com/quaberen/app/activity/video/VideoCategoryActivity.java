/*
 * Shows every video category in one list, fetched once with an empty request body, with no paging.
 * Tapping a category opens VideoColumnActivity with its title and category_id.
 */
package com.quaberen.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.model.bean.video.VideoColumnIndexItemBean;
import com.quaberen.app.module.video.adapter.VideoColumnIndexAdapter;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 视频分类：所有分类（Video/getCategoryList），点一个分类打开它的视频列表（VideoColumnActivity）。
 */
public class VideoCategoryActivity extends BaseToolbarActivity {

    /**
     * Holds the categories; it is created with no data and filled when the response arrives.
     */
    private VideoColumnIndexAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_video_category);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new VideoColumnIndexAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoColumnIndexItemBean item = (VideoColumnIndexItemBean) adapter.getItem(position);
                if (item != null) {
                    // category_id is passed as the column id, which VideoColumnActivity hands on
                    // to its list fragment as cate_id.
                    VideoColumnActivity.start(mContext, item.title, item.category_id);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The body is an empty string because the category list takes no parameters.
        ApiHttpUtils.post(ApiConstants.VIDEO_CATEGORY, this, "", new JsonCallback<ApiResponse<List<VideoColumnIndexItemBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<VideoColumnIndexItemBean>> response, Call call, Response raw) {
                // Only code 0 fills the list; otherwise a toast shows the server message, or the
                // generic error for a null response, and the list stays as it was.
                if (response != null && response.code == 0) {
                    adapter.setNewData(response.data);
                } else {
                    showToast(response == null ? getString(R.string.response_error) : response.msg);
                }
            }
        });
    }
}
