/*
 * Shows the signed-in user's system messages as a paged list of 20 per page, fetched with the
 * saved "user_token". Every load goes through loadMessages(page, loadType), where type 0 is the
 * first load or a retry, 1 is pull-to-refresh and 2 is load-more. The type decides whether the
 * progress dialog appears, how the adapter is updated and how a failure is shown. mCurrentPage
 * moves only after a successful response with data. A not-logged-in or expired-login code opens a
 * dialog that starts LoginActivity with request code 4098, and a RESULT_OK return reloads from
 * page 1.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.MessageAdapter;
import com.quaberen.app.api.ApiCode;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.MessageListEntity;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.SharePrefUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的消息
 */
public class MyMessageActivity extends BaseActivity implements BaseQuickAdapter
    .RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyMessageActivity.class));
    }

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeLayout;
    private MessageAdapter messageAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message);
        showHomeAsUp();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        // The no-network panel and its retry button are looked up here. onBefore hides the panel,
        // and a failed first load or a null body shows it again.
        mErrorNet = (RelativeLayout) findViewById(R.id.no_net);
        mNetworkLoad = (Button) findViewById(R.id.network_load);
    }

    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
            .colorResId(R.color.divider_color)
            .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
            .build());
        // Load network message list
        loadMessages(1, 0);
    }

    @Override
    protected void setListener() {
        // Retry repeats a first load from page 1, which rebuilds the adapter when it succeeds.
        mNetworkLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMessages(1, 0);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1; onAfter stops the spinner.
        loadMessages(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last page that loaded successfully, so after page 2 it asks
        // for page 3.
        loadMessages(mCurrentPage + 1, 2);
    }

    /**
     * Load network message list
     *
     * @param loadType 0：首次加载，1：下拉刷新，2：上拉加载
     */
    private void loadMessages(final int page, final int loadType) {
        HttpParams p = new HttpParams();
        // Page and size are sent as strings. The size 20 must match the page size later passed to
        // getTotalPage.
        p.put("param[page]", String.valueOf(page));
        p.put("param[size]", String.valueOf(20));
        p.put("param[token]", SharePrefUtil.getString(this, "user_token", null));
        OkGo.post("https://api.mom-app.example/index.php/v2.1.0/sysmessage/myMessage")
                .params(p)
                .tag(this)
                .execute(new BeanCallBack<MessageListEntity>() {
                    @Override
                    public void onSuccess(MessageListEntity messageListEntity, Call call, Response
                        response) {
                        // A null body shows the no-network panel instead of a toast.
                        if (messageListEntity != null) {
                            if (messageListEntity.getCode() == 0) {
                                // Code 0 with null data changes nothing, not even mCurrentPage.
                                if (messageListEntity.getData() != null) {
                                    // 更新当前页数
                                    mCurrentPage = page;
                                    // loadType 0, or any load before an adapter exists, builds
                                    // the adapter. Refresh and load-more reuse it.
                                    if (loadType == 0 || messageAdapter == null) {
                                        // 首次加载(初始数据)
                                        showMessages(messageListEntity);
                                    } else if (loadType == 1) {
                                        // 下拉刷新
                                        if (messageListEntity.getData().getList() != null) {
                                            // Refresh replaces the whole list, turns load-more
                                            // back on and removes any footer views. A null list
                                            // leaves the adapter unchanged.
                                            messageAdapter.setNewData(messageListEntity.getData()
                                                .getList());
                                            messageAdapter.setEnableLoadMore(true);
                                            messageAdapter.removeAllFooterView();
                                        }
                                    } else if (loadType == 2) {
                                        // 上拉加载
                                        if (messageListEntity.getData().getList() != null) {
                                            // An empty page ends load-more; a non-empty page is
                                            // appended and the load-more state is reset.
                                            if (messageListEntity.getData().getList().size() > 0) {
                                                messageAdapter.addData(messageListEntity.getData()
                                                    .getList());
                                                messageAdapter.loadMoreComplete();
                                            } else {
                                                messageAdapter.loadMoreEnd();
                                            }
                                        }
                                    }
                                    // 处理加载数据总页数逻辑
                                    int totalCount = messageListEntity.getData().getRecordCount();
                                    // This check runs after every kind of load and can override
                                    // the step above. For example, if getTotalPage(45, 20) returns
                                    // 3, page 3 ends load-more while pages 1 and 2 keep it
                                    // enabled.
                                    if (messageAdapter != null) {
                                        if (page >= getTotalPage(totalCount, 20)) {
                                            messageAdapter.loadMoreEnd();
                                        } else {
                                            messageAdapter.setEnableLoadMore(true);
                                        }
                                    }
                                }
                            } else if (messageListEntity.getCode() == ApiCode.RESPONSE_NOT_LOGIN
                                    || messageListEntity.getCode() == ApiCode.RESPONSE_LOGIN_EXPIRED) {
                                // Show login dialog
                                showLoginDialog();
                            } else {
                                // Any other non-zero code shows the server's message and keeps the
                                // current list.
                                showToast(messageListEntity.getMessage());
                            }
                        } else {
                            // 提示网络异常
                            mErrorNet.setVisibility(View.VISIBLE);
                        }
                    }

                    /**
                     * 在网络请求之前做些操作
                     */
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Only the first load shows the blocking dialog; refresh and load-more
                        // rely on the spinner and the list footer.
                        if (loadType == 0) {
                            showLoadingProgressDialog();
                        }
                        // 网络异常隐藏
                        if (mErrorNet != null && mErrorNet.getVisibility() == View.VISIBLE){
                            // A panel left over from an earlier failure is hidden before each new
                            // request.
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    /**
                     * 在网络请求之后做些操作
                     */
                    @Override
                    public void onAfter(@Nullable MessageListEntity messageListEntity, @Nullable
                    Exception e) {
                        // Runs after success or failure alike. Dismiss is called even when no
                        // dialog was shown, and the spinner is stopped for a refresh.
                        dismissLoadingProgressDialog();
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed first load shows the retry panel without a toast. A failed
                        // refresh or load-more keeps the list and shows a toast, and load-more is
                        // also marked as failed.
                        if (loadType == 0) {
                            // 提示网络异常
                            mErrorNet.setVisibility(View.VISIBLE);
                        } else {
                            if (messageAdapter != null) {
                                if (loadType == 2) {
                                    messageAdapter.loadMoreFail();
                                }
                            }
                            if (NetworkUtil.isNetworkAvailable(MyMessageActivity.this)) {
                                showToast(R.string.request_error_service);
                            } else {
                                showToast(R.string.request_error_network);
                            }
                        }
                    }
                });
    }

    /**
     * display messages
     */
    private void showMessages(MessageListEntity messageListEntity) {
        // A non-empty list gets a new adapter with this activity as load-more listener. A null or
        // empty list instead gets an adapter with no data and the message-empty layout as its
        // empty view, and no load-more listener is set.
        if (messageListEntity.getData().getList() != null
            && messageListEntity.getData().getList().size() > 0) {
            // 显示列表
            messageAdapter = new MessageAdapter(messageListEntity.getData().getList());
            messageAdapter.openLoadAnimation();
            recyclerView.setAdapter(messageAdapter);
            messageAdapter.setOnLoadMoreListener(this);
        } else {
            // 显示空数据
            messageAdapter = new MessageAdapter(null);
            // The empty view is inflated against the list's parent for its layout params, but it
            // is not attached; the adapter places it.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_message_empty,
                (ViewGroup) recyclerView.getParent(), false);
            messageAdapter.setEmptyView(emptyView);
            recyclerView.setAdapter(messageAdapter);
        }
    }

    /**
     * 未登录提示
     */
    private void showLoginDialog() {
        // The dialog is built and shown once and kept in mDialog. Later calls show it again only
        // when isCancelled reports true, so repeated not-logged-in responses don't stack dialogs.
        if (mDialog == null) {
            mDialog = new MaterialDialog.Builder(this)
                    .title(R.string.user_not_login_title_hint)
                    .content(R.string.user_not_login_content_hint)
                    .positiveText(R.string.ensure)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        // Opens the login page for a result with code 4098, which onActivityResult
                        // checks.
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                            which) {
                            // 跳转到登录页面
                            startActivityForResult(LoginActivity.class, 4098);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                                                                                   which) {
                            // Declining to log in closes the message page.
                            finish();
                        }
                    })
                    .build();
            mDialog.show();
        } else {
            if (mDialog.isCancelled()) {
                mDialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 4098 from the login dialog is handled. A RESULT_OK return, which LoginActivity
        // sets after a login, repeats a first load from page 1.
        switch (requestCode) {
            case 4098:
                if (resultCode == RESULT_OK) {
                    // 重新获取消息列表
                    loadMessages(1, 0);
                }
                break;
        }
    }
}
