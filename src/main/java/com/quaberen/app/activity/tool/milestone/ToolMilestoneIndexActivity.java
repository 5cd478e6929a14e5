/*
 * Shows a horizontal strip of baby ages and, under it, the milestone items of the selected age.
 * The age list loads first, and the detail of its first entry is requested at once; tapping an age
 * requests that age's detail. selectedMonth changes only when a detail reply succeeds, and the
 * strip is then redrawn so the highlight follows it. If a detail load fails, the old highlight and
 * items stay. Requests are tagged with this activity and cancelled on destroy.
 */
package com.quaberen.app.activity.tool.milestone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.activity.tool.BaseToolWebActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.tool.ApiToolMilestoneDetail;
import com.quaberen.app.model.tool.MilestoneBean;
import com.quaberen.core.model.ApiResponse;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 宝宝里程碑：月龄（里程碑首页），所选月龄的各项能力（按 MilestoneType 分类）。
 */
public class ToolMilestoneIndexActivity extends BaseToolWebActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ToolMilestoneIndexActivity.class);
        context.startActivity(intent);
    }

    /**
     * Holds the ages shown in the strip; the month of each entry is what gets compared with
     * selectedMonth.
     */
    private BaseQuickAdapter<MilestoneBean, BaseViewHolder> ageAdapter;
    /**
     * Holds the milestone items of the current age, and each row is labelled with its type name.
     */
    private BaseQuickAdapter<MilestoneBean, BaseViewHolder> itemAdapter;
    /**
     * Starts at -1 so the comparison in the age adapter's convert matches no entry until the first
     * detail loads.
     */
    private int selectedMonth = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_milestone_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_tool_milestone_index);
        // item.type indexes this array, so every type must lie within the milestone_types
        // resource. Example: type 0 with content "lifts head" shows the first type name, then
        // "：lifts head".
        final String[] types = getResources().getStringArray(R.array.milestone_types);
        ageAdapter = new BaseQuickAdapter<MilestoneBean, BaseViewHolder>(R.layout.item_tool_text, null) {
            @Override
            protected void convert(BaseViewHolder helper, MilestoneBean item) {
                // The selected age is drawn in the primary color and every other age in black;
                // convert runs again after notifyDataSetChanged.
                helper.setText(R.id.text, item.name)
                        .setTextColor(R.id.text, getResources().getColor(item.month == selectedMonth ? R.color.colorPrimary : R.color.text_black));
            }
        };
        itemAdapter = new BaseQuickAdapter<MilestoneBean, BaseViewHolder>(R.layout.item_tool_text, null) {
            @Override
            protected void convert(BaseViewHolder helper, MilestoneBean item) {
                helper.setText(R.id.text, types[item.type] + "：" + item.content);
            }
        };
        RecyclerView ages = (RecyclerView) findViewById(R.id.age_list);
        // The age strip scrolls horizontally and the items below scroll vertically.
        ages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ages.setAdapter(ageAdapter);
        RecyclerView items = (RecyclerView) findViewById(R.id.recycler_view);
        items.setLayoutManager(new LinearLayoutManager(this));
        items.setAdapter(itemAdapter);
    }

    @Override
    protected void initListeners() {
        ageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the age already selected requests its detail again.
                loadDetail(ageAdapter.getItem(position).month);
            }
        });
    }

    @Override
    protected void initData() {
        ApiManager.getInstance().getMilestoneIndex(this, new JsonCallback<ApiResponse<List<MilestoneBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<MilestoneBean>> response, Call call, Response response2) {
                // An empty list fails this check too, because the first age is needed straight
                // away; it then falls to the toast with the server message.
                if (response.code == 0 && response.data != null && response.data.size() > 0) {
                    ageAdapter.setNewData(response.data);
                    loadDetail(response.data.get(0).month);
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    /**
     * month is final so the callback can record it. Replies to several quick taps may arrive in
     * any order, and whichever succeeds last sets both the highlight and the items.
     */
    private void loadDetail(final int month) {
        ApiManager.getInstance().getMilestoneDetail(new ApiToolMilestoneDetail(month), this,
                new JsonCallback<ApiResponse<List<MilestoneBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<MilestoneBean>> response, Call call, Response response2) {
                        if (response.code == 0 && response.data != null) {
                            // selectedMonth is set before the redraw so that convert colors the
                            // new age.
                            selectedMonth = month;
                            ageAdapter.notifyDataSetChanged();
                            itemAdapter.setNewData(response.data);
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any age or detail request that is still pending.
        ApiManager.getInstance().cancelTag(this);
    }
}
