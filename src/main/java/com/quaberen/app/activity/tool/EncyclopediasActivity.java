/*
 * Two requests drive the screen. initData posts an empty body to load the top categories into the
 * left list, then at once loads the first one. loadList posts that category's cat_id and turns
 * each returned group into an expandable row on the right, with the group's entries as sub rows.
 * selectedId, the only shared state, is set when a list arrives, and the left adapter colours the
 * row with that id. The highlight therefore marks the category whose list is shown.
 */
package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.quaberen.app.R;
import com.quaberen.app.adapter.tool.EncyclopediasListAdapter;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.tool.EncyclopediasBean;
import com.quaberen.app.model.tool.EncyclopediasListBean;
import com.quaberen.core.http.ApiHttpUtils;
import com.quaberen.core.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 常用百科：左边一级分类，右边所选分类下的分类与词条（点开分类展开词条，点词条看详情）。
 */
public class EncyclopediasActivity extends BaseToolWebActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, EncyclopediasActivity.class);
        context.startActivity(intent);
    }

    /**
     * Left list of categories; each row is recoloured from selectedId every time it is bound.
     */
    private BaseQuickAdapter<EncyclopediasBean.ListBean, BaseViewHolder> categoryAdapter;
    private EncyclopediasListAdapter listAdapter;
    /**
     * cat_id of the category whose list is on the right. It is null until the first list loads, so
     * no row is highlighted before then.
     */
    private String selectedId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_encyclopedias;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_encyclopedias);
        categoryAdapter = new BaseQuickAdapter<EncyclopediasBean.ListBean, BaseViewHolder>(R.layout.item_tool_text, null) {
            @Override
            protected void convert(BaseViewHolder helper, EncyclopediasBean.ListBean item) {
                // The primary colour marks the selected category and black marks the rest. equals
                // is called on cat_id, so each item needs a non-null cat_id.
                helper.setText(R.id.text, item.cat_name)
                        .setTextColor(R.id.text, getResources().getColor(item.cat_id.equals(selectedId) ? R.color.colorPrimary : R.color.text_black));
            }
        };
        RecyclerView left = (RecyclerView) findViewById(R.id.left_list);
        left.setLayoutManager(new LinearLayoutManager(this));
        left.setAdapter(categoryAdapter);
        listAdapter = new EncyclopediasListAdapter(null);
        RecyclerView right = (RecyclerView) findViewById(R.id.recycler_view);
        right.setLayoutManager(new LinearLayoutManager(this));
        right.setAdapter(listAdapter);
    }

    @Override
    protected void initListeners() {
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only requests the list; the highlight moves once the response arrives.
                loadList(categoryAdapter.getItem(position).cat_id);
            }
        });
    }

    @Override
    protected void initData() {
        ApiHttpUtils.post(ApiConstants.BAIKE_GETCATEGORYMAIN, this, "", new JsonCallback<ApiResponse<EncyclopediasBean>>() {
            @Override
            public void onSuccess(ApiResponse<EncyclopediasBean> response, Call call, Response response2) {
                // Success needs code 0 and a non-empty list. The first category is then loaded, so
                // the right side starts on it.
                if (response.code == 0 && response.data != null && response.data.list != null && response.data.list.size() > 0) {
                    categoryAdapter.setNewData(response.data.list);
                    loadList(response.data.list.get(0).cat_id);
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    /**
     * The groups of a category, each holding its entries as sub rows.
     */
    private void loadList(final String categoryId) {
        // The body is a JSON object holding only cat_id, for example {"cat_id":"3"}.
        JsonObject body = new JsonObject();
        body.addProperty("cat_id", categoryId);
        ApiHttpUtils.post(ApiConstants.BAIKE_GETCATEGORYLIST, this, body.toString(), new JsonCallback<ApiResponse<EncyclopediasListBean>>() {
            @Override
            public void onSuccess(ApiResponse<EncyclopediasListBean> response, Call call, Response response2) {
                if (response.code == 0 && response.data != null && response.data.list != null) {
                    List<MultiItemEntity> rows = new ArrayList<>();
                    // The groups are new objects parsed from this response, so adding the entries
                    // as sub items does not pile them onto earlier loads. Example: group A with
                    // entries a1 and a2, and group B with none, give two top rows, with A holding
                    // two sub rows.
                    for (EncyclopediasListBean.ListBean group : response.data.list) {
                        if (group.dict_list != null) {
                            for (EncyclopediasListBean.ListBean.DictListBean entry : group.dict_list) {
                                group.addSubItem(entry);
                            }
                        }
                        rows.add(group);
                    }
                    // selectedId changes only here, after success. notifyDataSetChanged then
                    // rebinds the left list to move the highlight.
                    selectedId = categoryId;
                    categoryAdapter.notifyDataSetChanged();
                    listAdapter.setNewData(rows);
                    listAdapter.resetExpandState();
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending category requests made with this activity once the screen is destroyed.
        ApiManager.getInstance().cancelTag(this);
    }
}
