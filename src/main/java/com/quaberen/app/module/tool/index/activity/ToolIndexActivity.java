/*
 * Shows the tool list as a four-column grid of section headers and tool cells, and lets a
 * logged-in user choose which tools appear on the home page. Loading goes through the presenter:
 * initData calls loadData, which ends in setData or showError. Saving passes getSelectedToolIds
 * into addToHomepage, which ends in addSuccess. Edit mode has no flag of its own: the visibility
 * of mCancelBtn is the state that item clicks, the manage button and back presses read, and only
 * enterEditMode and exitEditMode change it.
 */
package com.quaberen.app.module.tool.index.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.tool.ToolAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.tool.index.ToolItemBean;
import com.quaberen.app.model.bean.tool.index.ToolSectionItemBean;
import com.quaberen.app.model.event.LoginEvent;
import com.quaberen.app.module.tool.index.contract.ToolIndexContract;
import com.quaberen.app.module.tool.index.presenter.ToolIndexPresenter;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.ToolUtils;
import com.quaberen.core.base.BaseEvent;
import com.quaberen.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工具首页
 */

public class ToolIndexActivity extends BaseMvpActivity<ToolIndexPresenter> implements ToolIndexContract.View {

    /**
     * The three bound fields are filled from the layout by ToolIndexActivity_ViewBinding, which
     * throws if an id is missing.
     */
    @BindView(R.id.cancel_btn)
    TextView               mCancelBtn;
    @BindView(R.id.manage_btn)
    TextView               mManageBtn;
    @BindView(R.id.recycler_view)
    RecyclerView           mRecyclerView;
    /**
     * Holds both header rows and tool rows. The click handler, the manage button and
     * getSelectedToolIds all read this same list, so an is_home flip made here is what a later
     * save sends.
     */
    private ToolAdapter toolAdapter;

    public static final int KNOWLEDGE     = 0;
    public static final int ENCYCLOPEDIA  = 1;
    public static final int MOTHER        = 2;
    public static final int SEX           = 3;

    /**
     * Opens the screen without extras, because its content comes from loadData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ToolIndexActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//解决刷新 item 闪动的问题
        // Starts with no data; rows arrive later through setData.
        toolAdapter = new ToolAdapter(R.layout.adapter_tool_item, R.layout.adapter_tool_item_title, null);
        // Lays the rows out in 4 columns.
        RecyclerViewHelper.initRecyclerViewG(mContext, mRecyclerView, toolAdapter, 4);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        // Shows progress and requests the tool index; success reaches setData and failure reaches
        // showError.
        mPresenter.loadData();
        // 统计"all_tool"事件
        ApiManager.getInstance().dmpEvent(this, "all_tool");
    }

    @Override
    protected void initListeners() {
        toolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null, and header rows carry no tool, so both are ignored.
                ToolSectionItemBean data = (ToolSectionItemBean) adapter.getItem(position);
                if (data != null && !data.isHeader && data.t != null) {
                    final ToolItemBean t = data.t;
                    if (mCancelBtn.getVisibility() == View.VISIBLE) {// 管理状态下点击修改显示状态
                        // Only tools with status 99 can be toggled. is_home 0 becomes 1, and 1 (or
                        // any other value) becomes 0.
                        if (t.status == 99) {
                            t.is_home = (t.is_home == 0 ? 1 : 0);
                            adapter.notifyItemChanged(position); //局部刷新
                        }
                    } else {
                        // Outside edit mode, a tool without tool_name_en does nothing; otherwise
                        // ToolUtils opens it.
                        if (!TextUtils.isEmpty(t.tool_name_en)) {
                            ToolUtils.onItemClick(mContext, t.tool_name_en, t);
                        }
                    }
                }
            }
        });
        mManageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to log in, and edit mode is not entered.
                if (isLogin()) {
                    // With no rows loaded the button does nothing, so edit mode can't start on an
                    // empty list.
                    if (toolAdapter.getData().size() > 0) {
                        if (mCancelBtn.getVisibility() == View.VISIBLE) {
                            // 正在管理，完成
                            saveHomepage();
                        } else {
                            // 进入管理
                            enterEditMode();
                        }
                    }
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        // Leaves edit mode without a request; any is_home values flipped meanwhile stay in the
        // loaded beans.
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出管理
                exitEditMode();
            }
        });
    }

    /**
     * Showing mCancelBtn is what puts every handler into edit mode; the adapter is redrawn in full
     * so each row can reflect it.
     */
    private void enterEditMode() {
        showBack(false);
        mCancelBtn.setVisibility(View.VISIBLE);
        setTitle(R.string.tool_index_edit);
        mManageBtn.setText(R.string.action_save);
        toolAdapter.setEdit(true);
        toolAdapter.notifyDataSetChanged();
    }

    /**
     * Reverse of enterEditMode, reached from cancel, back press and a successful save.
     */
    private void exitEditMode() {
        showBack(true);
        setTitle(R.string.title_activity_tool_index);
        mManageBtn.setText(R.string.tool_index_add);
        mCancelBtn.setVisibility(View.GONE);
        toolAdapter.setEdit(false);
        toolAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the list even when it is empty; addSuccess then leaves edit mode without a toast.
     */
    private void saveHomepage() {
        // 保存数据到服务器
        List<String> idList = getSelectedToolIds();
        mPresenter.addToHomepage(idList);
    }

    /**
     * Runs on the main thread. Only code 1030 with requestCode 12294 acts, opening the "shengao"
     * tool with no item bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (event.getCode() == 1030) {
            switch (event.requestCode) {
                case 12294:
                    ToolUtils.onItemClick(mContext, "shengao", null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initInject() {
        // Fills mPresenter, which initData and saveHomepage call.
        getActivityComponent().inject(this);
    }

    /**
     * An empty list shows the no-data view but keeps any rows already shown; a non-empty list
     * replaces all rows.
     */
    @Override
    public void setData(List<ToolSectionItemBean> sections) {
        if (sections.size() == 0) {
            toolAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
        } else {
            toolAdapter.setNewData(sections);
        }
    }

    /**
     * perform is true when at least one id was sent. For example, saving two selected tools leaves
     * edit mode and shows the toast. Event 1035 is posted in every case.
     */
    @Override
    public void addSuccess(boolean perform) {
        exitEditMode();
        if(perform){
            ToastUtils.showToast(getString(R.string.tool_index_add_success));
        }
        EventBus.getDefault().post(new BaseEvent(1035, null));
    }

    /**
     * Every error shows a toast, but the no-data view is added only when nothing has loaded, so a
     * failed save keeps the grid.
     */
    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        if (toolAdapter != null && toolAdapter.getData().size() == 0) {
            toolAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(toolAdapter);
        }
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    /**
     * Walks the rows in adapter order, skipping nulls and headers. For example, [header, A(99,1),
     * B(99,0), C(5,1)] gives only A's tool_id.
     */
    private List<String> getSelectedToolIds() {
        List<String> ids = new ArrayList<>();
        if (toolAdapter != null && toolAdapter.getData().size() > 0) {
            for (ToolSectionItemBean tipSelectBean : toolAdapter.getData()) {
                if (tipSelectBean != null && !tipSelectBean.isHeader && tipSelectBean.t != null) {
                    final ToolItemBean t = tipSelectBean.t;
                    if (t.status == 99 && t.is_home == 1) {
                        ids.add(t.tool_id);
                    }
                }
            }
        }
        return ids;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends LoginEvent delivery to this instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode without saving; otherwise the activity closes
        // as usual.
        if (mCancelBtn.getVisibility() == View.VISIBLE) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }
}
