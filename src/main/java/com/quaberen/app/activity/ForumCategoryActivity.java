/*
 * Shows the sub-categories of one forum, fetched by the forum_id intent extra, and hands the
 * user's choice back by posting a ForumCategoryEvent on the default EventBus and finishing.
 * initData creates an empty adapter and starts loadCategories. Its callback fills both the adapter
 * and the categories list, which the item click listener reads to build the event. A failed
 * request shows a no-network view with a retry button, and a reply without data shows a no-data
 * view.
 */
package com.quaberen.app.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.ForumCategoryAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.entity.ForumCategory;
import com.quaberen.app.event.ForumCategoryEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 论坛问题标签列表
 */
public class ForumCategoryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ForumCategoryAdapter adapter;
    private String forumId;
    /**
     * Copy of the loaded entries, used to resolve a tapped position; null until the first
     * successful reply.
     */
    private ArrayList<ForumCategory.DataEntity> categories;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forum_category);
        showHomeAsUp();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height))
                .build());
    }

    @Override
    protected void initData() {
        adapter = new ForumCategoryAdapter(null);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        forumId = getIntentString("forum_id");
        loadCategories(forumId);
    }

    @Override
    protected void setListener() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check ignores taps while categories is null or shorter than the
                // adapter's list.
                if (categories != null && position < categories.size()) {
                    EventBus.getDefault().post(new ForumCategoryEvent(categories.get(position).getTypeid(), categories.get(position).getName()));
                    finish();
                }
            }
        });
    }

    /**
     * The request is tagged with this activity; the progress dialog appears in onBefore and is
     * closed in onAfter after both success and error.
     */
    private void loadCategories(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        GetRequest request = OkGo.get("http://api.parenting.example/index.php/v2.1.0/bbs/gettwocat")
                .tag(this)
                .params(params);
        request.execute(new BeanCallBack<ForumCategory>() {
            @Override
            public void onAfter(@Nullable ForumCategory forumCategory, @Nullable Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ForumCategory forumCategory, Call call, Response response) {
                showCategories(forumCategory);
            }

            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                View view = getLayoutInflater().inflate(R.layout.layout_no_net, (ViewGroup) recyclerView.getParent(), false);
                adapter.setEmptyView(view);
                ((Button) view.findViewById(R.id.network_load)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry reuses the id read from the intent, so each tap issues the same
                        // request again.
                        loadCategories(forumId);
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        });
    }

    private void showCategories(ForumCategory forumCategory) {
        // categories is replaced before the null check, so after a reply without data it is empty
        // and every tap is ignored.
        categories = new ArrayList<>();
        if (forumCategory != null && forumCategory.getData() != null) {
            categories.addAll(forumCategory.getData());
            adapter.setNewData(forumCategory.getData());
        } else {
            View view = getLayoutInflater().inflate(R.layout.layout_no_data, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(view);
            recyclerView.setAdapter(adapter);
        }
    }
}
