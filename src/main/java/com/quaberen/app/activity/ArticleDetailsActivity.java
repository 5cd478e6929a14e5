/*
 * Shows one article as a single RecyclerView: a header with title, author, date, view count, tags
 * and a WebView holding the body, then recommended articles, the first comments and footers, with
 * a bottom bar to write, browse or share comments. loadInfo fetches all of it in one GET, and its
 * mode argument picks the path: a full rebuild through bindDetail (0), a rebind of comments and
 * footers under the existing header (1), or an append (2). The body's height is read by injected
 * JavaScript and passed through WebMeasureBridge and EventBus back to the main thread, where the
 * WebView is resized and the list revealed. Comment drafts live in SharePrefUtil under
 * "key_comment_info" and are sent by postComment, going through LoginActivity first when no user
 * token is stored.
 */
package com.quaberen.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.InfoDetailAnswerAdapter;
import com.quaberen.app.api.ApiCode;
import com.quaberen.app.api.ApiResponse;
import com.quaberen.app.api.ApiTokenUtil;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.configs.Configs;
import com.quaberen.app.entity.InfoDetailEntity;
import com.quaberen.app.event.CommentSuccessEvent;
import com.quaberen.app.event.WebViewMeasureEvent;
import com.quaberen.app.utils.DisplayUtil;
import com.quaberen.app.utils.InputMethodUtil;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.RegularUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.app.utils.TimeUtils;
import com.quaberen.app.widgets.CommentPopupWindow;
import com.quaberen.app.widgets.flow.FlowLayout;
import com.quaberen.app.widgets.flow.TagAdapter;
import com.quaberen.app.widgets.flow.TagFlowLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the swipe-refresh listener, the load-more listener and the comment popup's listener.
 * View clicks arrive through onClick, which it overrides from the base class.
 */
public class ArticleDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        CommentPopupWindow.OnPopupClickListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Holds the entity from the last full bind. share() reads the article title, URL and thumbnail
     * from it, so sharing does nothing until bindDetail has run once.
     */
    private InfoDetailEntity detailEntity;
    private WebView webView;
    /**
     * Guards the WebViewClient so the first URL it sees is loaded in place. Only onReceivedError
     * resets it to false.
     */
    private boolean webLoaded = false;
    private TextView commentCountView;
    private TextView commentEditBtn;
    private ImageButton commentCountBtn;
    private ImageView shareBtn;
    private String infoId;
    private InfoDetailAnswerAdapter answerAdapter;
    /**
     * Mirrors the rows shown below the header, with recommendations first and comments after. The
     * item click listener looks rows up here by position, and bindDetail, the mode 1 refresh and
     * prependRecommend each keep it in step with the adapter.
     */
    private List<InfoDetailEntity.DataEntity.InfoEntity.CommentsEntity.ListEntity> commentList;
    private CommentPopupWindow commentPopup;

    /**
     * Type read from the launching extras. It is sent unchanged in loadInfo's query, in posted
     * comments, and to the article and comment screens opened from here.
     */
    private int infoType;

    /**
     * Shows a success toast for each of the five targets offered in share(). Any other target
     * shows nothing, and errors and cancels are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            switch (share_media) {
                case WEIXIN:
                    showToast(R.string.share_weixin_success);
                    break;
                case WEIXIN_CIRCLE:
                    showToast(R.string.share_weixin_circle_success);
                    break;
                case QQ:
                    showToast(R.string.share_qq_success);
                    break;
                case QZONE:
                    showToast(R.string.share_qzone_success);
                    break;
                case SINA:
                    showToast(R.string.share_sina_success);
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_article_details);
        showHomeAsUp();
        setTitle(null);

        // Hands the application's WindowManager to the base class. onDestroy passes null again, so
        // the two calls stay paired.
        setConfigCallback((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE));
        //数据列表
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //下拉刷新
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        // A pull gesture calls onRefresh, which reloads page 1 in mode 1.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color
                .divider_color).margin(getResources().getDimensionPixelSize(R.dimen.divider_item_margin)).size(getResources()
                .getDimensionPixelSize(R.dimen.divider_item_height)).build());
        commentCountView = (TextView) findViewById(R.id.count);
        commentEditBtn = (TextView) findViewById(R.id.comment_edit_btn);
        commentCountBtn = (ImageButton) findViewById(R.id.comment_count_btn);
        shareBtn = (ImageView) findViewById(R.id.comment_share_btn);

        // These are base-class fields. A failed mode 0 load shows the layout, and its button
        // reloads in mode 0 through onClick.
        mErrorNet = (RelativeLayout) findViewById(R.id.no_net);
        mNetworkLoad = (Button) findViewById(R.id.network_load);
    }

    @Override
    protected void initData() {
        commentList = new ArrayList<>();
        // The same two extra keys are used when this screen opens itself for a recommended
        // article, and when it opens the comment screen.
        infoId = getIntentString("info_id");
        infoType = getIntentInt("type");
        // Page 1 in mode 0 builds the whole screen behind the progress dialog.
        loadInfo(infoId, 1, 0);
        // Subscribes to WebViewMeasureEvent and CommentSuccessEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListener() {
        commentEditBtn.setOnClickListener(this);
        commentCountBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        mNetworkLoad.setOnClickListener(this);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose item type is 1 open another article. prependRecommend calls
                // setType(1) on each recommendation row and stores the recommended article's id in
                // userid, which is why userid is sent as info_id. Positions at or beyond
                // commentList's size do nothing.
                if (commentList != null && position < commentList.size() && commentList.get(position).getItemType()
                        == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info_id", commentList.get(position).getUserid());
                    bundle.putInt("type", infoType);
                    openActivity(ArticleDetailsActivity.class, bundle);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewMeasureEvent(WebViewMeasureEvent webViewMeasureEvent) {
        // Every open instance of this screen receives the event. The id check keeps an article
        // opened from a recommendation from resizing the WebView of the instance beneath it.
        if (webViewMeasureEvent.getId().equals(this.infoId)) {
            //根据网页内容的宽高调整WebView的高度
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) webView.getLayoutParams();
            // The width is the screen width minus 24dp, and the height keeps the page's aspect
            // ratio. On a 1080px screen at density 3 the width is 1008, so a page reporting 360 by
            // 2000 gets 2000*1008/360 = 5600px. Multiplying before dividing keeps integer
            // precision.
            lp.width = DisplayUtil.getDisplayWidthPixels(this) - DisplayUtil.dip2px(this, 24);
            lp.height = webViewMeasureEvent.getHeight() * lp.width / webViewMeasureEvent.getWidth();
            webView.setLayoutParams(lp);
            // The list appears, and the dialog shown in onPageStarted is dismissed, only once the
            // body has a height.
            recyclerView.setVisibility(View.VISIBLE);
            dismissLoadingProgressDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentSuccessEvent commentSuccessEvent) {
        // A comment reported as posted triggers a full mode 0 rebuild, header and WebView
        // included.
        loadInfo(infoId, 1, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Exposed to the page as window.MeasureWebView. Its method runs on a WebView thread rather
     * than the main thread, so it only parses and posts an event; onWebViewMeasureEvent does the
     * layout work on the main thread.
     */
    private class WebMeasureBridge {
        @JavascriptInterface
        public void getContentWidthAndHeight(String contentWidth, String contentHeight) {
            if (contentWidth != null && contentHeight != null) {
                //html宽度
                int scrollWidth = Integer.parseInt(contentWidth);
                //html高度
                int scrollHeight = Integer.parseInt(contentHeight);
                // Heights under 10 are dropped, leaving the WebView and the list as they were. The
                // article id travels with the event for the receiver's check.
                if (scrollHeight >= 10) {
                    EventBus.getDefault().post(new WebViewMeasureEvent(scrollWidth, scrollHeight, infoId));
                }
            }
        }
    }


    /**
     * Fetches the article, its comments and its recommendations for the given page. Mode 0 shows
     * the dialog and rebuilds everything, mode 1 rebinds comments and footers under the existing
     * header, and mode 2 appends comments for load-more. Any successful load falls back to a full
     * rebuild while no adapter exists yet.
     */
    private void loadInfo(final String id, final int page, final int mode) {
        // The offset comes from Configs.getOffset for the page with a page size of 20, and num
        // asks for 5 rows. The request is tagged with this activity so onDestroy's cancelTag stops
        // it, and ApiTokenUtil derives its token header from the same endpoint URL.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("first", String.valueOf(Configs.getOffset(page, 20)));
        params.put("num", String.valueOf(5));
        params.put("type", String.valueOf(infoType));
        ((GetRequest) OkGo.get("http://api.app.example/index.php/v2.1.0/news/getNewInfo")
                .tag(this)
                .params(params)
                .headers("token", ApiTokenUtil.getToken("http://api.app.example/index.php/v2.1.0/news/getNewInfo")))
                .execute(new BeanCallBack<InfoDetailEntity>() {
                    @Override
                    public void onAfter(@Nullable InfoDetailEntity o, @Nullable Exception e) {
                        // Runs after both success and error, so the dialog and the swipe spinner
                        // are cleared either way.
                        finishLoad(o, e);
                    }

                    @Override
                    public void onSuccess(InfoDetailEntity o, Call call, Response response) {
                        handleInfo(o, call, response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Only a first load or a retry shows the blocking dialog, since a refresh
                        // already shows the swipe spinner. A visible error layout is hidden as the
                        // retry starts.
                        if (mode == 0) {
                            showLoadingProgressDialog();
                        }
                        //设置没网络的情况下，点击加载按钮后，隐藏掉错误信息布局
                        if (mErrorNet != null && mErrorNet.getVisibility() == View.VISIBLE) {
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    public void finishLoad(@Nullable InfoDetailEntity entity, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    // A null entity is ignored, and a non-zero code only shows the server's
                    // message. A body without data or info changes nothing, and mCurrentPage
                    // advances only when the info is present.
                    public void handleInfo(InfoDetailEntity entity, Call call, Response response) {
                        if (null != entity) {
                            if (entity.getCode() == 0) {
                                if (null != entity.getData() && null != entity.getData().getInfo()) {
                                    mCurrentPage = page;
                                    // A missing adapter forces the full bind even in mode 1 or 2,
                                    // because the other branches all work on answerAdapter.
                                    if (mode == 0 || null == answerAdapter) {
                                        detailEntity = entity;
                                        bindDetail(entity);
                                    } else if (mode == 1) {
                                        // A refresh replaces both the adapter data and commentList
                                        // with the new first page and rebuilds the footers. It
                                        // then prepends recommendations again, because the new
                                        // list does not contain the ones added earlier.
                                        if (null != entity.getData().getInfo().getComments() && null != entity.getData().getInfo().getComments().getList()) {
                                            commentList.clear();
                                            answerAdapter.setNewData(entity.getData().getInfo().getComments().getList());

                                            commentList.addAll(entity.getData().getInfo().getComments().getList());
                                            answerAdapter.removeAllFooterView();
                                            try {
                                                // A count above 0 gets the clickable footer that
                                                // leads to the full comment list, and a count of 0
                                                // gets the empty-comment footer. The second footer
                                                // is added in both cases. An unparsable count skips
                                                // footers and recommendations through the catch, but
                                                // the new comments stay in the adapter.
                                                if (Integer.parseInt(entity.getData().getInfo().getComments().getCount()) > 0) {
                                                    View footerView = LayoutInflater.from(ArticleDetailsActivity.this).inflate
                                                            (R.layout.layout_article_footer, (ViewGroup) recyclerView.getParent
                                                                    (), false);
                                                    footerView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Bundle b = new Bundle();
                                                            b.putString("info_id", infoId);
                                                            b.putInt("type", infoType);
                                                            openActivity(ArticleDetailCommentActivity.class, b);
                                                        }
                                                    });
                                                    View footerView2 = LayoutInflater.from(ArticleDetailsActivity.this).inflate
                                                            (R.layout.layout_article_footer2, (ViewGroup) recyclerView.getParent
                                                                    (), false);
                                                    answerAdapter.addFooterView(footerView);
                                                    answerAdapter.addFooterView(footerView2);
                                                } else {
                                                    View footerView = LayoutInflater.from(ArticleDetailsActivity.this).inflate
                                                            (R.layout.layout_comment_empty, (ViewGroup) recyclerView.getParent
                                                                    (), false);
                                                    answerAdapter.addFooterView(footerView);
                                                    View footerView2 = LayoutInflater.from(ArticleDetailsActivity.this).inflate
                                                            (R.layout.layout_article_footer2, (ViewGroup) recyclerView.getParent
                                                                    (), false);
                                                    answerAdapter.addFooterView(footerView2);
                                                }
                                                // Setting the same adapter again rebinds the list
                                                // with the new footers. The header added by
                                                // bindHeader is not removed.
                                                recyclerView.setAdapter(answerAdapter);
                                                //生成推荐数据
                                                prependRecommend(entity);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    } else if (mode == 2) {
                                        if (null != entity.getData().getInfo().getComments() && null != entity.getData().getInfo().getComments().getList()) {
                                            // Load-more appends to the adapter only; commentList
                                            // is not extended here.
                                            answerAdapter.addData(entity.getData().getInfo().getComments().getList());
                                            answerAdapter.loadMoreComplete();
                                        }
                                    }

                                    // The badge shows the total count capped at 99, so 150
                                    // displays as 99. At 0 the badge's visibility is left
                                    // unchanged.
                                    if (null != entity.getData().getInfo().getComments() && null != entity.getData().getInfo()
                                            .getComments().getCount()) {
                                        try {
                                            int totalCount = Integer.parseInt(entity.getData().getInfo().getComments().getCount());
                                            if (totalCount > 0) {
                                                commentCountView.setVisibility(View.VISIBLE);
                                                if (totalCount > 99) {
                                                    commentCountView.setText(String.valueOf(99));
                                                } else {
                                                    commentCountView.setText(String.valueOf(totalCount));
                                                }
                                            }
                                            if (answerAdapter != null) {
                                                // Once page reaches getTotalPage for the count with
                                                // a page size of 20, load-more is ended; otherwise
                                                // it stays enabled.
                                                if (page >= getTotalPage(totalCount, 20)) {
                                                    answerAdapter.loadMoreEnd();
                                                } else {
                                                    answerAdapter.setEnableLoadMore(true);
                                                }
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                showToast(entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed mode 0 load shows the error layout with its retry button and no
                        // toast. Other modes keep the current content, mark load-more as failed in
                        // mode 2, and toast a server or network message depending on connectivity.
                        if (mode == 0) {
                            //显示错误布局
                            mErrorNet.setVisibility(View.VISIBLE);
                        } else {
                            if (null != answerAdapter && mode == 2) {
                                answerAdapter.loadMoreFail();
                            }
                            if (NetworkUtil.isNetworkAvailable(ArticleDetailsActivity.this)) {
                                showToast(R.string.request_error_service);
                            } else {
                                showToast(R.string.request_error_network);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a new adapter for a full load, then prepends recommendations and adds the header. The
     * order matters: prependRecommend notifies answerAdapter and bindHeader adds its header to it,
     * so the adapter has to exist first.
     */
    private void bindDetail(InfoDetailEntity entity) {
        commentList.clear();

        // With comments, the adapter is built over the server's list and commentList copies it.
        // The first footer opens the full comment screen.
        if (null != entity.getData().getInfo().getComments() && null != entity.getData().getInfo().getComments().getList()
                && entity.getData().getInfo().getComments().getList().size() > 0) {
            answerAdapter = new InfoDetailAnswerAdapter(entity.getData().getInfo().getComments().getList());
            commentList.addAll(entity.getData().getInfo().getComments().getList());
            answerAdapter.openLoadAnimation();
            View footerView = LayoutInflater.from(this).inflate(R.layout.layout_article_footer, (ViewGroup) recyclerView
                    .getParent(), false);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("info_id", infoId);
                    b.putInt("type", infoType);
                    openActivity(ArticleDetailCommentActivity.class, b);
                }
            });

            // Index 0 places the comment-screen footer ahead of the second footer.
            answerAdapter.removeAllFooterView();
            answerAdapter.addFooterView(footerView, 0);
            View footerView2 = LayoutInflater.from(this).inflate(R.layout.layout_article_footer2, (ViewGroup) recyclerView
                    .getParent(), false);
            answerAdapter.addFooterView(footerView2);
            recyclerView.setAdapter(answerAdapter);
        } else {
            // Without comments, the adapter is built over the empty commentList.
            // setHeaderFooterEmpty(true, true) keeps the header and footers shown while there are
            // no rows, above the empty-comment footer.
            answerAdapter = new InfoDetailAnswerAdapter(commentList);
            answerAdapter.setHeaderFooterEmpty(true, true);
            answerAdapter.removeAllFooterView();
            View footerView = LayoutInflater.from(this).inflate(R.layout.layout_comment_empty, (ViewGroup) recyclerView
                    .getParent(), false);
            answerAdapter.addFooterView(footerView);
            View footerView2 = LayoutInflater.from(this).inflate(R.layout.layout_article_footer2, (ViewGroup) recyclerView
                    .getParent(), false);
            answerAdapter.addFooterView(footerView2);

            recyclerView.setAdapter(answerAdapter);
        }
        //生成推荐数据
        prependRecommend(entity);
        //生成头部信息
        bindHeader(entity);
    }

    /**
     * 生成推荐信息
     */
    private void prependRecommend(InfoDetailEntity entity) {
        // Turns each recommendation into a comment-type row: thumbnail as avatar URL, title as
        // content, views as credits, article id as userid, and type 1. The first row is flagged
        // top, and through the else-if only a later last row is flagged bottom. Three
        // recommendations give top, none, bottom, while a single one is flagged top only.
        List<InfoDetailEntity.DataEntity.InfoEntity.CommentsEntity.ListEntity> list = new ArrayList<>();
        if (entity.getData().getRecommend() != null && entity.getData().getRecommend().size() > 0) {
            for (int i = 0; i < entity.getData().getRecommend().size(); i++) {
                InfoDetailEntity.DataEntity.InfoEntity.CommentsEntity.ListEntity recommendEntry = new InfoDetailEntity
                        .DataEntity.InfoEntity.CommentsEntity.ListEntity();
                recommendEntry.setUrl_head(entity.getData().getRecommend().get(i).getThumb());
                recommendEntry.setContent(entity.getData().getRecommend().get(i).getTitle());
                recommendEntry.setCredits(entity.getData().getRecommend().get(i).getViews());
                recommendEntry.setUserid(entity.getData().getRecommend().get(i).getId());
                recommendEntry.setType(1);
                if (i == 0) {
                    recommendEntry.setTop(true);
                } else if (i == entity.getData().getRecommend().size() - 1) {
                    recommendEntry.setBottom(true);
                }
                list.add(recommendEntry);
            }
            // The rows go to the front of the entity's comment list, which the first bindDetail
            // branch handed to the adapter, and to the front of commentList, so the click listener
            // finds them at positions 0 to n-1. With no recommendations nothing is inserted and
            // the adapter is not notified.
            if (null != entity.getData().getInfo().getComments() && null != entity.getData().getInfo().getComments().getList()) {
                entity.getData().getInfo().getComments().getList().addAll(0, list);
            }
            commentList.addAll(0, list);
            answerAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void bindHeader(InfoDetailEntity entity) {
        // Inflates a fresh header on every call. When article info is missing the header is still
        // attached, but left unfilled.
        LinearLayout rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.header_article_details, null);
        if (null != entity.getData().getInfo().getArticleInfo()) {
            FrameLayout webContainer = (FrameLayout) rootView.findViewById(R.id.web_container);
            // A mode 0 reload runs this again, so the previous WebView is detached, stopped and
            // destroyed before a new one takes its place.
            if (null != webView) {
                if (null != webView.getParent()) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
            }
            // The new WebView is created on the application context and placed in the header's
            // container.
            webView = new WebView(getApplicationContext());
            webContainer.addView(webView);
            //设置关闭水平滚动条
            webView.setHorizontalScrollBarEnabled(false);
            //设置关闭垂直滚动条
            webView.setVerticalScrollBarEnabled(false);
            //启动js脚本
            webView.getSettings().setJavaScriptEnabled(true);
            //将正文webview的宽高发送到相应的activity
            webView.addJavascriptInterface(new WebMeasureBridge(), "MeasureWebView");
            // shouldOverrideUrlLoading loads a URL in place only while webLoaded is false, and
            // otherwise swallows the navigation by returning true, so links inside the body leave
            // the article where it is. onPageStarted shows the dialog on the first start and sets
            // the flag, and onReceivedError clears it so the next start runs that path again.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!webLoaded) {
                        webLoaded = true;
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (!webLoaded) {
                        showLoadingProgressDialog();
                        webLoaded = true;
                        view.loadUrl(url);
                    }
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                    webLoaded = false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // After each page finish, injected script reads the html element's scrollWidth
                    // and scrollHeight and calls the bridge, which starts the resize chain.
                    webView.loadUrl("javascript:window.MeasureWebView.getContentWidthAndHeight" +
                            "(document.getElementsByTagName('html')[0].scrollWidth,document" +
                            ".getElementsByTagName('html')[0].scrollHeight);");
                }
            });
            // The content field is loaded as a URL, not as HTML text.
            webView.loadUrl(entity.getData().getInfo().getArticleInfo().getContent());

            TextView title = (TextView) rootView.findViewById(R.id.title);
            TextView author = (TextView) rootView.findViewById(R.id.author);
            TextView author2 = (TextView) rootView.findViewById(R.id.author2);
            TextView time = (TextView) rootView.findViewById(R.id.time_display);
            TextView preview = (TextView) rootView.findViewById(R.id.preview_count);
            //标签
            final TagFlowLayout tagFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.tag);
            String keywords = entity.getData().getInfo().getArticleInfo().getKeywords();
            // Keywords are split on single spaces and empty pieces are dropped, so "a  b" yields
            // two tags. Null or empty keywords hide the tag row.
            if (keywords != null && !keywords.equals("")) {
                String[] tags = keywords.split(" ");
                //去除空字符串
                List<String> tagList = new ArrayList<>();
                for (String tag : tags) {
                    if (tag != null && !tag.equals("")) {
                        tagList.add(tag);
                    }
                }
                //去除空字符串之后的标签集合
                String[] tagArray = new String[tagList.size()];
                tagArray = tagList.toArray(tagArray);
                tagFlowLayout.setAdapter(new TagAdapter(tagArray) {
                    @Override
                    public View getView(FlowLayout parent, int position, Object o) {
                        return createTagView(parent, position, (String) o);
                    }

                    public View createTagView(FlowLayout parent, int position, String title) {
                        TextView tagView = (TextView) getLayoutInflater().inflate(R.layout.layout_info_tag,
                                tagFlowLayout, false);
                        tagView.setText(title);
                        return tagView;
                    }
                });
            } else {
                tagFlowLayout.setVisibility(View.GONE);
            }

            title.setText(entity.getData().getInfo().getArticleInfo().getTitle());
            title.setFocusable(true);
            title.setFocusableInTouchMode(true);
            title.requestFocus();

            String username = entity.getData().getInfo().getArticleInfo().getUsername();
            if (RegularUtil.isMobileNO(username)) {
                author.setText(username.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                author2.setText(username.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else if (RegularUtil.isEmail(username)) {
                author.setText(username.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4"));
                author2.setText(username.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4"));
            } else {
                author.setText(username);
                author2.setText(username);
            }

            // inputtime is multiplied by 1000, so it is treated as seconds. An empty or unparsable
            // value falls back to the current date.
            if (null != entity.getData().getInfo().getArticleInfo().getInputtime() && !entity.getData().getInfo()
                    .getArticleInfo().getInputtime().equals("")) {
                try {
                    time.setText(TimeUtils.getTime(Long.parseLong(entity.getData().getInfo().getArticleInfo()
                            .getInputtime()) * 1000, TimeUtils.DATE_FORMAT_DATE));
                } catch (NumberFormatException e) {
                    time.setText(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_DATE));
                    e.printStackTrace();
                }
            } else {
                time.setText(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_DATE));
            }
            preview.setText(entity.getData().getInfo().getArticleInfo().getViews());
        }
        // Runs even when article info is null, so a header is always attached. Setting the adapter
        // again refreshes the list with it.
        answerAdapter.addHeaderView(rootView);
        recyclerView.setAdapter(answerAdapter);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 in mode 1, keeping the header and the WebView.
        loadInfo(infoId, 1, 1);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The retry button on the error layout repeats the first load in mode 0.
            case R.id.network_load:
                loadInfo(infoId, 1, 0);
                break;
            case R.id.comment_edit_btn:
                showCommentPopup();
                break;
            case R.id.comment_count_btn:
                Bundle b = new Bundle();
                b.putString("info_id", infoId);
                b.putInt("type", infoType);
                openActivity(ArticleDetailCommentActivity.class, b);
                break;
            case R.id.comment_share_btn:
                share();
                break;
        }
    }

    /**
     * Needs a completed full load; without detailEntity or article info the share panel never
     * opens. The article URL serves as both the text and the target link, and an empty thumbnail
     * falls back to the app icon.
     */
    private void share() {
        if (null != detailEntity && null != detailEntity.getData().getInfo().getArticleInfo()) {
            UMImage image;
            if (detailEntity.getData().getInfo().getArticleInfo().getThumb() != null && !detailEntity.getData()
                    .getInfo().getArticleInfo().getThumb().equals("")) {
                image = new UMImage(this, detailEntity.getData().getInfo().getArticleInfo().getThumb());
            } else {
                image = new UMImage(this, R.mipmap.ic_launcher);
            }
            String text = detailEntity.getData().getInfo().getArticleInfo().getUrl();
            String title = detailEntity.getData().getInfo().getArticleInfo().getTitle();
            String targetUrl = detailEntity.getData().getInfo().getArticleInfo().getUrl();
            SHARE_MEDIA[] displayList = new SHARE_MEDIA[]{
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.SINA
            };
            new ShareAction(ArticleDetailsActivity.this).setDisplayList(displayList).withText(text).withTitle
                    (title).withTargetUrl(targetUrl).withMedia(image).setListenerList(shareListener).open();
        }
    }

    /**
     * Posts the draft with the article id as nid and the token from preferences. The request is
     * tagged so onDestroy cancels it.
     */
    private void postComment(String content) {
        HttpParams params = new HttpParams();
        params.put("content", content);
        params.put("nid", infoId);
        params.put("type", String.valueOf(infoType));
        params.put("token", SharePrefUtil.getString(ArticleDetailsActivity.this, "user_token", null));
        ((PostRequest) OkGo.post("http://api.app.example/index.php/v2.1.0/user/inDiscuss")
                .params(params)
                .tag(this))
                .execute(new BeanCallBack<ApiResponse>() {
                    @Override
                    public void onAfter(@Nullable ApiResponse o, @Nullable Exception e) {
                        finishPost(o, e);
                    }

                    @Override
                    public void onSuccess(ApiResponse o, Call call, Response response) {
                        handlePostResult(o, call, response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    public void finishPost(@Nullable ApiResponse apiResponse, @Nullable Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void handlePostResult(ApiResponse apiResponse, Call call, Response response) {
                        if (null != apiResponse) {
                            // On success the saved draft is cleared, the popup is closed and
                            // comments reload in mode 1. A not-logged-in or expired-login code
                            // opens LoginActivity with request 4105, and onActivityResult re-posts
                            // the saved draft when that returns RESULT_OK.
                            if (apiResponse.getCode() == 0) {
                                showToast(apiResponse.getMsg());
                                SharePrefUtil.saveString(ArticleDetailsActivity.this, "key_comment_info", "");
                                if (null != commentPopup && commentPopup.isShowing()) {
                                    commentPopup.dismiss();
                                }
                                // 评论成功之后，刷新数据
                                loadInfo(infoId, 1, 1);
                            } else if (apiResponse.getCode() == ApiCode.RESPONSE_NOT_LOGIN || apiResponse.getCode() == ApiCode.RESPONSE_LOGIN_EXPIRED) {
                                startActivityForResult(LoginActivity.class, 4105);
                            } else {
                                showToast(apiResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (NetworkUtil.isNetworkAvailable(ArticleDetailsActivity.this)) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share library so it can finish share flows that return
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // After a successful login, the draft kept under "key_comment_info" is posted. An
            // empty draft is sent as is, because this path skips onSend's empty check.
            case 4105:
                if (resultCode == RESULT_OK) {
                    postComment(SharePrefUtil.getString(ArticleDetailsActivity.this, "key_comment_info", ""));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down in order: the WebView is detached before destroy, its clients are cleared and
        // the field is nulled. Then EventBus is unregistered, tagged requests are cancelled and
        // the draft is emptied, so a new screen starts without old text.
        super.onDestroy();
        setConfigCallback(null);
        if (null != webView) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;

        }
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        //清空暂存的评论内容
        SharePrefUtil.saveString(this, "key_comment_info", "");
    }

    /**
     * 弹出评论的window
     */
    private void showCommentPopup() {
        // The popup starts from the saved draft, so text left from an earlier attempt on this
        // screen reappears.
        commentPopup = new CommentPopupWindow(ArticleDetailsActivity.this, SharePrefUtil.getString
                (ArticleDetailsActivity.this, "key_comment_info", ""));
        //设置屏幕背景
        backgroundAlpha(0.5f);
        // This activity receives the popup's onCancel and onSend. The dim applied by
        // backgroundAlpha(0.5f) is undone by the dismiss listener, however the popup closes.
        commentPopup.setOnPopupClickListener(this);
        //显示窗口（设置layout在PopupWindow中显示的位置）
        commentPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //请求显示软键盘
        InputMethodUtil.showInputMethod(ArticleDetailsActivity.this);
        //监听pop消失事件
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //退出的时候屏幕背景恢复
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置窗口背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which dims it behind the comment popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //1.0为完全不透明
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCancel() {
        // Dismissing also fires the listener that restores the window alpha.
        if (null != commentPopup && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
    }

    @Override
    public void onSend() {
        // The text is read back from preferences under the draft key, not taken from the popup. An
        // empty draft only shows a toast. A missing token opens login first, and onActivityResult
        // then posts the same draft.
        String comment = SharePrefUtil.getString(ArticleDetailsActivity.this, "key_comment_info", "");
        if (null != comment && !comment.equals("")) {
            if (null == SharePrefUtil.getString(ArticleDetailsActivity.this, "user_token", null)) {
                //登录操作
                startActivityForResult(LoginActivity.class, 4105);
            } else {
                postComment(comment);
            }
        } else {
            showToast(R.string.comment_content_is_empty);
        }
    }

}
