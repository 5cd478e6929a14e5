/*
 * Shows the answers to one question in a RecyclerView under pull-to-refresh. initData reads the
 * question id from the intent, and loadAnswers fetches a GankEntity for it. The first load and
 * every swipe refresh send the same request. The callbacks show a progress dialog before the
 * request and stop both the dialog and the refresh spinner afterwards. Failures are reported as
 * toasts. A usable response goes to showAnswers, which creates the GankAdapter once with a header
 * view and swaps its data on later loads.
 */
package com.quaberen.app.activity;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.adapter.GankAdapter;
import com.quaberen.app.adapter.QuestionDetailAnswerAdapter;
import com.quaberen.app.api.ApiTokenUtil;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.GankEntity;
import com.quaberen.app.utils.NetworkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Response;

public class InterlocutionDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerView;
    private View headerView;
    private GankAdapter gankAdapter;

    private TextView questionTitle;
    private TextView questionContent;
    private TextView questionAddTime;
    private RoundedImageView userAvatar;
    private TextView userName;
    private TextView answerCount;
    /**
     * Question id from the launching intent, reused by every refresh.
     */
    private String questionId;
    private QuestionDetailAnswerAdapter answerAdapter;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_interlocution_detail);
        showHomeAsUp();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        // The refresh spinner takes the app's primary colour.
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());

        // The header is inflated without a parent so the adapter can attach it as its first row.
        // The fields below point into this header, not the activity layout.
        headerView = getLayoutInflater().inflate(R.layout.header_interlocution_detail_list, null);
        questionTitle = (TextView) headerView.findViewById(R.id.question_title);
        questionContent = (TextView) headerView.findViewById(R.id.question_content);
        questionAddTime = (TextView) headerView.findViewById(R.id.question_add_time);
        userAvatar = (RoundedImageView) headerView.findViewById(R.id.question_user_avatar);
        userName = (TextView) headerView.findViewById(R.id.question_user_name);
        answerCount = (TextView) headerView.findViewById(R.id.answer_count);
    }

    @Override
    protected void initData() {
        questionId = getIntentString("question_id");
        loadAnswers(questionId);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onRefresh() {
        // A swipe re-runs the full request. The spinner is stopped in dismissProgress once the
        // request completes.
        loadAnswers(questionId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Share only shows a toast. All other items, including home, go to the superclass.
        if (item.getItemId() == R.id.action_share) {
            showToast("..........分享!");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void loadAnswers(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        OkGo.get("http://api.app.example/index.php/v2.1.0/getInfoAsk")
                .tag(this)
                .params(params)
                .headers("token", ApiTokenUtil.getToken("http://api.app.example/index.php/v2.1.0/getInfoAsk"))
                .execute(new BeanCallBack<GankEntity>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                        // The null check guards mErrorNet, which this activity's initView does not
                        // assign.
                        if (mErrorNet != null && mErrorNet.getVisibility() == View.VISIBLE) {
                            mErrorNet.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfter(@Nullable GankEntity o, @Nullable Exception e) {
                        dismissProgress(o, e);
                    }

                    @Override
                    public void onSuccess(GankEntity o, Call call, Response response) {
                        handleResponse(o, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The device's network state at the time of the error decides the message:
                        // with connectivity the failure is reported as a service error, otherwise
                        // as a network error.
                        if (NetworkUtil.isNetworkAvailable(InterlocutionDetailActivity.this)) {
                            showToast(R.string.request_error_service);
                        } else {
                            showToast(R.string.request_error_network);
                        }
                    }

                    public void dismissProgress(@Nullable GankEntity response, @Nullable Exception e) {
                        // Called from onAfter, so the dialog and the spinner are stopped whether
                        // the request succeeded or failed.
                        dismissLoadingProgressDialog();
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                    }

                    public void handleResponse(GankEntity response, Call call, Response responses) {
                        // A response that is null, flagged as an error or missing its results list
                        // is ignored, and the current list stays unchanged.
                        if (response != null && !response.isError() && response.getResults() != null) {
                            showAnswers(response);
                        }
                    }
                });
    }

    private void showAnswers(GankEntity gankEntity) {
        if (gankEntity.getResults().size() > 0) {
            // The adapter and its header are created on the first non-empty load and reused
            // afterwards, so the header is added once; setAdapter runs on every such load.
            if (gankAdapter == null) {
                gankAdapter = new GankAdapter(gankEntity.getResults());
                gankAdapter.addHeaderView(headerView);
            } else {
                gankAdapter.setNewData(gankEntity.getResults());
            }
            recyclerView.setAdapter(gankAdapter);
        } else {
            // An empty result clears the rows of an existing adapter.
            if (gankAdapter != null) {
                gankAdapter.setNewData(gankEntity.getResults());
            }
            answerAdapter = new QuestionDetailAnswerAdapter(null);
        }
    }


}
