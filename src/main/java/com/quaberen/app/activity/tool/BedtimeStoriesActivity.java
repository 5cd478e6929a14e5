/*
 * Loads the first page of story albums from the server once at start, shows them in a vertical
 * list and hands a tapped album to the playing screen. The request asks for page 1 with a size of
 * 20, and later pages are never requested, so only that one page is shown. A loading dialog covers
 * the request from its start to its end.
 */
package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.request.BaseRequest;
import com.quaberen.app.R;
import com.quaberen.app.adapter.tool.ToolBedtimeStoriesAdapter;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.tool.BedtimeItemBean;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 睡前故事：故事合集的列表（Audio/getBedTimePlayList），点一个合集打开它的播放页。
 */
public class BedtimeStoriesActivity extends BaseToolWebActivity {

    /**
     * Created empty in initViews and filled by setNewData when the list request succeeds.
     */
    private ToolBedtimeStoriesAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BedtimeStoriesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_bedtime_stories);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Starts with no data; the list stays empty until a good response arrives, and stays empty
        // if the request fails.
        adapter = new ToolBedtimeStoriesAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, hence the check. The
                // album's title becomes the playing screen's title, and the whole bean travels as
                // its "data" extra.
                BedtimeItemBean item = (BedtimeItemBean) adapter.getItem(position);
                if (item != null) {
                    BedtimeStoryPlayingActivity.start(mContext, item.title, item);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // ApiCommonPage(1, 20) asks for page 1 with 20 albums; it is turned into JSON by
        // GsonConvertUtil and sent as the post body.
        ApiHttpUtils.post(ApiConstants.BED_TIME_PLAY_LIST, this, GsonConvertUtil.toJson(new ApiCommonPage(1, 20)),
                new JsonCallback<ApiResponse<CommonListItem<BedtimeItemBean>>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<CommonListItem<BedtimeItemBean>> response, Call call, Response raw) {
                        // Only code 0 with a data object counts as success. A null response shows
                        // the generic response_error text, and any other failure shows the
                        // server's msg.
                        if (response != null && response.code == 0 && response.data != null) {
                            adapter.setNewData(response.data.list);
                        } else {
                            showToast(response == null ? getString(R.string.response_error) : response.msg);
                        }
                    }

                    @Override
                    public void onAfter(ApiResponse<CommonListItem<BedtimeItemBean>> response, Exception e) {
                        // Closes the dialog opened in onBefore whether the call succeeded or
                        // failed.
                        super.onAfter(response, e);
                        dismissLoadingProgressDialog();
                    }
                });
    }
}
