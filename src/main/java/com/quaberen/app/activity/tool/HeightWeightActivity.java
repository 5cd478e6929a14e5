/*
 * Keeps the list in step with the server: initData and every successful record call loadHistory,
 * which replaces the whole list. loadHistory flattens each day into a header row followed by its
 * record rows in one sectioned adapter. A tap on the analysis view of a header row requests that
 * day's analysis by its date and shows it in a dialog. Requests are sent with this activity and
 * cancelled in onDestroy.
 */
package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.tool.HeightWeightRecordAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.api.model.tool.ApiGrowingAdd;
import com.quaberen.app.api.model.tool.ApiGrowingAnalysis;
import com.quaberen.app.api.model.tool.ApiGrowingPage;
import com.quaberen.app.model.tool.GrowingAnalysisBean;
import com.quaberen.app.model.tool.GrowingHistoryBean;
import com.quaberen.app.model.tool.ToolHeightWeightItemBean;
import com.quaberen.app.model.tool.ToolHeightWeightSectionBean;
import com.quaberen.core.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 身高体重：记下宝宝今天的身高体重，按天列出记录（每条标出偏低、正常、偏高），每天的"分析"给出与标准的比较。
 * Extra "args_position": set by start() but never read; this screen has no tabs.
 */
public class HeightWeightActivity extends BaseToolWebActivity {

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, HeightWeightActivity.class);
        intent.putExtra("args_position", position);
        context.startActivity(intent);
    }

    /**
     * Inputs for a new record; both are cleared after a successful save.
     */
    private EditText heightView;
    private EditText weightView;
    /**
     * Sectioned adapter: the item layout is for record rows, and the head layout is for day rows.
     */
    private HeightWeightRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_height_weight;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_height_weight);
        heightView = (EditText) findViewById(R.id.et_height);
        weightView = (EditText) findViewById(R.id.et_weight);
        adapter = new HeightWeightRecordAdapter(R.layout.item_tool_height_weight_record,
                R.layout.item_tool_height_weight_record_head, null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Child clicks reach this listener for every row. Only a header row's analysis view opens
        // the analysis, and record rows are ignored.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ToolHeightWeightSectionBean row = (ToolHeightWeightSectionBean) adapter.getItem(position);
                if (view.getId() == R.id.analysis && row.isHeader) {
                    showAnalysis(row.date);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
    }

    @Override
    protected void initData() {
        loadHistory();
    }

    private void record() {
        String height = heightView.getText().toString().trim();
        String weight = weightView.getText().toString().trim();
        // One value is enough. A height with an empty weight is sent with the weight as an empty
        // string, and when both are empty the height hint is shown and nothing is sent.
        if (TextUtils.isEmpty(height) && TextUtils.isEmpty(weight)) {
            showToast(R.string.height_weight_height_hint);
            return;
        }
        // The values go out as typed strings; they are not parsed or range-checked here.
        ApiManager.getInstance().addGrowing(new ApiGrowingAdd(height, weight, null), this, new JsonCallback<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> response, Call call, Response response2) {
                if (response.code == 0) {
                    heightView.setText(null);
                    weightView.setText(null);
                    // Reloading rather than inserting keeps the day grouping exactly as the server
                    // returns it.
                    loadHistory();
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    private void loadHistory() {
        // Requests page 1 with a size of 20; nothing beyond that page is ever loaded.
        ApiManager.getInstance().getGrowingHistory(new ApiGrowingPage(1, 20), this, new JsonCallback<ApiResponse<GrowingHistoryBean>>() {
            @Override
            public void onSuccess(ApiResponse<GrowingHistoryBean> response, Call call, Response response2) {
                if (response.code == 0 && response.data != null && response.data.list != null) {
                    List<ToolHeightWeightSectionBean> rows = new ArrayList<>();
                    for (GrowingHistoryBean.DayEntity day : response.data.list) {
                        // Example: day d1 with records r1 and r2, and day d2 with r3, give five
                        // rows: header d1, r1, r2, header d2, r3. Each header carries the day's
                        // intro and date.
                        rows.add(new ToolHeightWeightSectionBean(true, day.intro, day.date));
                        for (ToolHeightWeightItemBean record : day.records) {
                            rows.add(new ToolHeightWeightSectionBean(record));
                        }
                    }
                    // setNewData replaces the previous rows, so a reload never duplicates days.
                    adapter.setNewData(rows);
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    /**
     * date is the header row's date value, passed unchanged to the analysis request.
     */
    private void showAnalysis(long date) {
        ApiManager.getInstance().getGrowingAnalysisDetail(new ApiGrowingAnalysis(date), this, new JsonCallback<ApiResponse<GrowingAnalysisBean>>() {
            @Override
            public void onSuccess(ApiResponse<GrowingAnalysisBean> response, Call call, Response response2) {
                // On success the dialog shows the server's title and content with one confirm
                // button; a failure only shows the message.
                if (response.code == 0 && response.data != null) {
                    new MaterialDialog.Builder(HeightWeightActivity.this)
                            .title(response.data.title)
                            .content(response.data.content)
                            .positiveText(R.string.ensure)
                            .show();
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending record, history and analysis requests made with this activity once the
        // screen is destroyed.
        ApiManager.getInstance().cancelTag(this);
    }
}
