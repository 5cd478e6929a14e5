/*
 * Shows the replies of one forum post, chosen by the "post_id" extra, one row each through
 * PostDetailAnswerAdapter. The title is the "cate_name" extra when present. loadPost hides the
 * error panel, fetches FORUM_INFO, and then either sets a new adapter or shows the no-network
 * panel; that panel's reload button calls loadPost again. Requests are tagged with the activity
 * and cancelled in onDestroy.
 */
package com.quaberen.app.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.quaberen.app.R;
import com.quaberen.app.adapter.PostDetailAnswerAdapter;
import com.quaberen.app.api.ApiUrls;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.ForumDetailEntity;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 帖子详情（由 "post_id"、"cate_name" 打开）：楼主的帖子和回帖，一楼一行
 */
public class PostDetailsActivity extends BaseActivity {
    private RecyclerView recyclerView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_post_details);
        showHomeAsUp();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // mErrorNet and mNetworkLoad are inherited fields and are set here, because setListener
        // and loadPost dereference them.
        mErrorNet = (RelativeLayout) findViewById(R.id.no_net);
        mNetworkLoad = (Button) mErrorNet.findViewById(R.id.network_load);
    }

    @Override
    protected void initData() {
        String cateName = getIntentString("cate_name");
        if (cateName != null) {
            setTitle(cateName);
        } else {
            setTitle(R.string.post_details_title);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadPost();
    }

    @Override
    protected void setListener() {
        mNetworkLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPost();
            }
        });
    }

    private void loadPost() {
        // Hidden at every attempt, so a retry clears the last error until the new result decides
        // again.
        mErrorNet.setVisibility(View.GONE);
        HttpParams params = new HttpParams();
        params.put("id", getIntentString("post_id"));
        OkGo.get(ApiUrls.FORUM_INFO).tag(this).params(params)
                .execute(new BeanCallBack<ForumDetailEntity>() {
                    @Override
                    public void onSuccess(ForumDetailEntity entity, Call call, Response response) {
                        // A missing entity, data or comments object is treated like a failed
                        // request and shows the error panel.
                        if (entity != null && entity.getData() != null && entity.getData().getComments() != null) {
                            // Each load sets a fresh adapter, so the rows are replaced, not
                            // appended.
                            recyclerView.setAdapter(new PostDetailAnswerAdapter(entity.getData().getComments().getList()));
                        } else {
                            mErrorNet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                        mErrorNet.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
