/*
 * Fetches the list of crowds through ApiManager and builds one DietaryGuidelinesFragment tab per
 * crowd, passing the crowd's id and name as arguments. The tabs are built only after a response
 * arrives, whether cached or from the network. setupTabs then moves to the "args_position" tab
 * when that tab exists.
 */
package com.quaberen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.fragment.tool.DietaryGuidelinesFragment;
import com.quaberen.app.model.tool.DietaryCrowdBean;
import com.quaberen.core.model.ApiResponse;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 膳食指南：每个人群一个 Tab（DietaryGuidelinesFragment）。Extra "args_position": the tab to show first.
 */
public class DietaryGuidelinesActivity extends BaseToolWebActivity {

    /**
     * position is the index of the tab to open first; an index past the last tab leaves the first
     * tab selected.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, DietaryGuidelinesActivity.class);
        intent.putExtra("args_position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_dietary_guidelines);
    }

    @Override
    protected void initData() {
        ApiManager.getInstance().getDietaryCate(this, new JsonCallback<ApiResponse<List<DietaryCrowdBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<DietaryCrowdBean>> response, Call call, Response response2) {
                // Code 0 with data builds the pager. Any other result only shows the server's
                // message and leaves the screen without tabs.
                if (response.code == 0 && response.data != null) {
                    setupPager(response.data);
                } else {
                    showToast(response.msg);
                }
            }

            @Override
            public void onCacheSuccess(ApiResponse<List<DietaryCrowdBean>> response, Call call) {
                // A cached copy goes through the same path. The raw Response is null here, but
                // onSuccess never reads it. If both a cached and a network result arrive,
                // setupPager runs twice and the adapter is replaced.
                onSuccess(response, call, null);
            }
        });
    }

    private void setupPager(List<DietaryCrowdBean> crowds) {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (DietaryCrowdBean crowd : crowds) {
            Bundle args = new Bundle();
            args.putInt(DietaryGuidelinesFragment.ARGS_ID, crowd.id);
            args.putString(DietaryGuidelinesFragment.ARGS_TITLE, crowd.name);
            pages.add(FragmentPagerItem.of(crowd.name, DietaryGuidelinesFragment.class, args));
        }
        setupTabs(pages);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity was passed to getDietaryCate; cancelling by it here stops a pending call
        // once the screen is gone.
        ApiManager.getInstance().cancelTag(this);
    }
}
