/*
 * Loads a list of videos page by page from the URL a subclass gives, posts the subclass's page
 * request as JSON, and fills a VideoListAdapter with the results. Tapping a video opens
 * VideoWebActivity with its title and its URL after WebViewUtil formats it. initData asks for page
 * 1, and each load-more request from the adapter asks for the page after the last one that loaded.
 * The page field moves forward only when a page arrives, so it stays in step with the adapter's
 * load-more state. Subclasses supply listUrl and may override pageRequest and set the title.
 */
package com.quaberen.app.activity.video;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.request.BaseRequest;
import com.quaberen.app.R;
import com.quaberen.app.adapter.video.VideoListAdapter;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.ApiCommonPage;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.WebViewUtil;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.GsonConvertUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The older video screens that list videos page by page (VideoListAdapter) from one URL and open a video in
 * VideoWebActivity: the subclass names the URL and the request of a page.
 */
public abstract class BaseVideoListActivity extends BaseToolbarActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent as the page length with each request, and also used to detect the end of the list: a
     * page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;
    private VideoListAdapter adapter;
    /**
     * Last page that loaded successfully; it starts at 1, so the first load-more asks for page 2.
     */
    private int page = 1;

    /** The URL of the list. */
    protected abstract String listUrl();

    /** The request body of a page (page counts from 1). */
    protected Object pageRequest(int page, int pageSize) {
        // The default body carries only the page number and the page size.
        return new ApiCommonPage(page, pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new VideoListAdapter(null);
        // Registers this activity as the load-more listener, so scrolling to the end of the
        // adapter calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoItemBean video = (VideoItemBean) adapter.getItem(position);
                if (video != null) {
                    // The URL goes through WebViewUtil.getFormatUserIdString before the page
                    // opens; a null item at the tapped position is ignored.
                    VideoWebActivity.start(mContext, video.title, WebViewUtil.getFormatUserIdString(video.url));
                }
            }
        });
    }

    @Override
    protected void initData() {
        load(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last successful one; after a failure page is unchanged, so a
        // retry asks for the same page again.
        load(page + 1);
    }

    private void load(final int toPage) {
        // The request is tagged with this activity, and its body is the subclass's page request
        // serialized by Gson.
        ApiHttpUtils.post(listUrl(), this, GsonConvertUtil.toJson(pageRequest(toPage, PAGE_SIZE)),
                new JsonCallback<ApiResponse<CommonListItem<VideoItemBean>>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Only the first page shows the blocking progress dialog; later pages rely
                        // on the adapter's load-more footer.
                        if (toPage == 1) {
                            showLoadingProgressDialog();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<CommonListItem<VideoItemBean>> response, Call call, Response raw) {
                        // A null response, a nonzero code or missing data all count as failure: a
                        // toast shows the server message (or the generic error when the response
                        // is null) and the footer switches to its failed state.
                        if (response == null || response.code != 0 || response.data == null) {
                            showToast(response == null ? getString(R.string.response_error) : response.msg);
                            adapter.loadMoreFail();
                            return;
                        }
                        // Recorded only after success, e.g. with page 2, a successful load(3) sets
                        // page to 3.
                        page = toPage;
                        if (toPage == 1) {
                            // Page 1 replaces the whole list, so loading from the start again
                            // drops the earlier pages.
                            adapter.setNewData(response.data.list);
                        } else if (response.data.list != null) {
                            adapter.addData(response.data.list);
                        }
                        // Example: with PAGE_SIZE 20, a page of 20 keeps load-more on, while a
                        // page of 13, or no list at all, ends it.
                        if (response.data.list == null || response.data.list.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast(R.string.response_error);
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onAfter(ApiResponse<CommonListItem<VideoItemBean>> response, Exception e) {
                        super.onAfter(response, e);
                        // Runs after success and error alike, so the dialog is dismissed for later
                        // pages too, where it was never shown.
                        dismissLoadingProgressDialog();
                    }
                });
    }
}
