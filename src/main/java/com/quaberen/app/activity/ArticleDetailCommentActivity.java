/*
 * Lists the comments of one article or topic, paging them 20 at a time, and lets the user post a
 * new comment through a bottom popup. initData reads the item id and type from the intent and
 * makes the first load. Pull-to-refresh reloads page 1 and the adapter's load-more asks for the
 * next page, all through loadComments, whose mode decides how the reply updates the list. The
 * comment text is kept in the key_comment_info preference: the popup opens with it, onSend reads
 * it, and a successful post or the screen's destruction clears it. When no token is stored or the
 * server reports the user logged out, login starts with request code 4105, and a successful result
 * resends the stored text.
 */
package com.quaberen.app.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.InfoDetailCommentAnswerAdapter;
import com.quaberen.app.api.ApiCode;
import com.quaberen.app.api.ApiResponse;
import com.quaberen.app.api.ApiTokenUtil;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.configs.Configs;
import com.quaberen.app.entity.InfoDetailEntity;
import com.quaberen.app.event.CommentSuccessEvent;
import com.quaberen.app.utils.InputMethodUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.app.widgets.CommentPopupWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.socialize.UMShareAPI;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 话题评论评论的界面
 */
public class ArticleDetailCommentActivity extends BaseActivity
        implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        CommentPopupWindow.OnPopupClickListener {

    /**
     * Id of the item whose comments are shown; sent as id when loading and as nid when posting.
     */
    private String infoId;
    /**
     * Content type from the intent, sent with both the load request and the post request.
     */
    private int type;
    private RecyclerView recyclerView;
    /**
     * Created by showComments on the first successful load and null until then, which is why later
     * modes fall back to showComments.
     */
    private InfoDetailCommentAnswerAdapter adapter;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Rebuilt on every tap of the edit button and kept so a successful send or onCancel can
     * dismiss it.
     */
    private CommentPopupWindow commentPopup;

    private TextView commentEditBtn;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_article_detail_comment);
        showHomeAsUp();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_post_detail))
                .build());
        commentEditBtn = (TextView) findViewById(R.id.comment_edit_btn);
        // The error layout and retry button are inherited fields; the retry button repeats the
        // first load.
        mErrorNet = (RelativeLayout) findViewById(R.id.no_net);
        mNetworkLoad = (Button) findViewById(R.id.network_load);
    }

    @Override
    protected void initData() {
        infoId = getIntentString("info_id");
        type = getIntentInt("type");
        // Mode 0 is the first load, the only one that shows the blocking progress dialog.
        loadComments(infoId, 1, 0);
    }

    @Override
    protected void setListener() {
        commentEditBtn.setOnClickListener(this);
        mNetworkLoad.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        loadComments(infoId, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // mCurrentPage changes only after a page arrives with data, so a failed load-more asks for
        // the same next page again.
        loadComments(infoId, mCurrentPage + 1, 2);
    }

    /**
     * 加载文章评论信息
     *
     * @param mode 0 首次加载, 1 刷新, 2 加载更多
     */
    private void loadComments(final String id, final int page, final int mode) {
        // The page size is fixed at 20 here and in the getTotalPage call below, so both must
        // change together; first is the offset Configs.getOffset derives from the page number.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("first", String.valueOf(Configs.getOffset(page, 20)));
        params.put("num", String.valueOf(20));
        params.put("type", String.valueOf(type));
        // The token header is computed by ApiTokenUtil from the same URL string, so both copies
        // must change together; the tag lets onDestroy cancel the request.
        OkGo.<InfoDetailEntity>get("http://api.app.example/index.php/v2.1.0/news/getNewInfo")
                .tag(this)
                .params(params)
                .headers("token", ApiTokenUtil.getToken("http://api.app.example/index.php/v2.1.0/news/getNewInfo"))
                .execute(new BeanCallBack<InfoDetailEntity>() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Only the first load blocks with the dialog; refresh has the swipe
                        // spinner and load-more has the adapter footer.
                        if (mode == 0) {
                            showLoadingProgressDialog();
                        }
                        // Any new request hides the no-network layout left behind by a failed
                        // first load.
                        if (mErrorNet != null && mErrorNet.getVisibility() == View.VISIBLE) {
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfter(@Nullable InfoDetailEntity infoDetailEntity, @Nullable Exception e) {
                        // Both the dialog and the swipe spinner are reset here, not in onSuccess
                        // or onError, so the success path and the failure path both clear them.
                        dismissLoadingProgressDialog();
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(InfoDetailEntity entity, Call call, Response response) {
                        // Code 0 means success; any other code shows the server message, and a
                        // null entity does nothing.
                        if (entity != null && entity.getCode() == 0) {
                            if (entity.getData() != null && entity.getData().getInfo() != null) {
                                mCurrentPage = page;
                                // A refresh or load-more that arrives before any adapter exists is
                                // handled as a first load.
                                if (mode == 0 || adapter == null) {
                                    showComments(entity);
                                } else if (mode == 1) {
                                    if (entity.getData().getInfo().getComments() != null && entity.getData().getInfo().getComments().getList() != null) {
                                        // Refresh replaces the list and turns load-more back on,
                                        // since an earlier loadMoreEnd may have switched it off.
                                        adapter.setNewData(entity.getData().getInfo().getComments().getList());
                                        adapter.setEnableLoadMore(true);
                                        adapter.removeAllFooterView();
                                    }
                                } else if (mode == 2) {
                                    if (entity.getData().getInfo().getComments() != null && entity.getData().getInfo().getComments().getList() != null) {
                                        // Load-more appends the new page and clears the footer's
                                        // loading state.
                                        adapter.addData(entity.getData().getInfo().getComments().getList());
                                        adapter.loadMoreComplete();
                                    }
                                }
                                // count is the total as a string; if it does not parse, the
                                // load-more state is left as set above. For example, if
                                // getTotalPage gives 3 for the count, loading page 3 calls
                                // loadMoreEnd, so no fourth request is made.
                                if (entity.getData().getInfo().getComments() != null && entity.getData().getInfo().getComments().getCount() != null) {
                                    try {
                                        int totalItems = Integer.parseInt(entity.getData().getInfo().getComments().getCount());
                                        if (adapter != null) {
                                            int totalPage = getTotalPage(totalItems, 20);
                                            if (page >= totalPage) {
                                                adapter.loadMoreEnd();
                                            } else {
                                                adapter.setEnableLoadMore(true);
                                            }
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else if (entity != null) {
                            showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed first load swaps in the full no-network layout. Refresh and
                        // load-more keep the list and only toast, and load-more also marks its
                        // footer as failed.
                        if (mode == 0) {
                            mErrorNet.setVisibility(View.VISIBLE);
                        } else {
                            if (adapter != null && mode == 2) {
                                adapter.loadMoreFail();
                            }
                            // The toast tells a missing connection apart from a server-side
                            // failure.
                            if (NetworkUtil.isNetworkAvailable(ArticleDetailCommentActivity.this)) {
                                showToast(R.string.request_error_service);
                            } else {
                                showToast(R.string.request_error_network);
                            }
                        }
                    }
                });
    }

    /**
     * 显示文章评论信息
     */
    private void showComments(InfoDetailEntity entity) {
        // When at least one comment exists, the adapter is attached with load-more wired to this
        // activity.
        if (entity.getData().getInfo().getComments() != null
                && entity.getData().getInfo().getComments().getList() != null
                && entity.getData().getInfo().getComments().getList().size() > 0) {
            adapter = new InfoDetailCommentAnswerAdapter(entity.getData().getInfo().getComments().getList());
            adapter.openLoadAnimation();
            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.setEnableLoadMore(true);
        } else {
            // With no comments, an adapter without data shows the no-data layout inside the list,
            // and no load-more listener is set.
            adapter = new InfoDetailCommentAnswerAdapter(null);
            View view = LayoutInflater.from(ArticleDetailCommentActivity.this).inflate(R.layout.layout_comment_no_data, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(view);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.comment_edit_btn:
                showCommentPopup();
                break;
            case R.id.network_load:
                // Retry from the error layout repeats the first load, dialog included.
                loadComments(infoId, 1, 0);
                break;
        }
    }

    /**
     * 发送评论内容给服务器
     */
    private void sendComment(final String content) {
        HttpParams params = new HttpParams();
        params.put("content", content);
        params.put("nid", infoId);
        params.put("type", String.valueOf(type));
        // The user token goes as a form parameter here, unlike the header token of the load
        // request.
        params.put("token", SharePrefUtil.getString(this, "user_token", null));
        OkGo.<ApiResponse>post("http://api.app.example/index.php/v2.1.0/user/inDiscuss")
                .params(params)
                .tag(this)
                .execute(new BeanCallBack<ApiResponse>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onAfter(@Nullable ApiResponse apiResponse, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse apiResponse, Call call, Response response) {
                        if (apiResponse != null) {
                            // On success the draft is cleared and the popup closed. Page 1 is then
                            // reloaded in refresh mode, and a CommentSuccessEvent tells other
                            // subscribers that a comment was added.
                            if (apiResponse.getCode() == 0) {
                                showToast(apiResponse.getMsg());
                                SharePrefUtil.saveString(ArticleDetailCommentActivity.this, "key_comment_info", "");
                                if (commentPopup != null) {
                                    if (commentPopup.isShowing()) {
                                        commentPopup.dismiss();
                                    }
                                }
                                loadComments(infoId, 1, 1);
                                EventBus.getDefault().post(new CommentSuccessEvent());
                            } else if (apiResponse.getCode() == ApiCode.RESPONSE_NOT_LOGIN
                                    || apiResponse.getCode() == ApiCode.RESPONSE_LOGIN_EXPIRED) {
                                // When the user is not logged in or the session has expired, login
                                // opens with 4105, and onActivityResult resends the draft once it
                                // succeeds.
                                startActivityForResult(LoginActivity.class, 4105);
                            } else {
                                showToast(apiResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (NetworkUtil.isNetworkAvailable(ArticleDetailCommentActivity.this)) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                    }
                });
    }

    /**
     * 显示评论弹出的界面
     */
    private void showCommentPopup() {
        // The popup is seeded with the stored draft, so the text survives closing and reopening
        // it.
        commentPopup = new CommentPopupWindow(ArticleDetailCommentActivity.this, SharePrefUtil.getString(ArticleDetailCommentActivity.this, "key_comment_info", ""));
        // Dims the window to half opacity while the popup shows; the dismiss listener set below
        // restores full opacity.
        backgroundAlpha(0.5f);
        commentPopup.setOnPopupClickListener(ArticleDetailCommentActivity.this);
        commentPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        InputMethodUtil.showInputMethod(ArticleDetailCommentActivity.this);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha, from 0 to 1, applies to the whole activity window, not to a single view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCancel() {
        if (commentPopup != null) {
            if (commentPopup.isShowing()) {
                commentPopup.dismiss();
            }
        }
    }

    @Override
    public void onSend() {
        // The text is read from the preference, not from the popup, so the draft must already be
        // saved there when Send is tapped.
        String content = SharePrefUtil.getString(this, "key_comment_info", "");
        if (content == null || content.equals("")) {
            showToast(R.string.comment_content_is_empty);
        } else {
            String token = SharePrefUtil.getString(ArticleDetailCommentActivity.this, "user_token", null);
            // With no stored token the user logs in first, and the send then happens in
            // onActivityResult.
            if (token == null) {
                startActivityForResult(LoginActivity.class, 4105);
            } else {
                sendComment(content);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to UMShareAPI before this screen handles its own request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4105:
                if (resultCode == RESULT_OK) {
                    // Resends whatever draft is stored when login succeeds; any other result code
                    // leaves the draft in place.
                    sendComment(SharePrefUtil.getString(this, "key_comment_info", ""));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any load or post still running under this activity's tag, so its callbacks do
        // not act on a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        // Clears the draft so the next comment starts empty.
        SharePrefUtil.saveString(this, "key_comment_info", "");
    }
}
