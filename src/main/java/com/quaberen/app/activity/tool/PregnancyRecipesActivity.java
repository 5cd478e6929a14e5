/*
 * Requests the recipe categories and builds one tab per category, each a NutritionRecipesFragment
 * given that category's type and effect list. A reply served from the cache goes through the same
 * onSuccess path as a network reply, so every delivery rebuilds the tabs through setupPager.
 * Requests tagged with this activity are cancelled when it is destroyed.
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
import com.quaberen.app.fragment.tool.NutritionRecipesFragment;
import com.quaberen.app.model.tool.RecipeNavBean;
import com.quaberen.core.model.ApiResponse;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 孕期营养食谱：每个分类一个 Tab（NutritionRecipesFragment：功效分类与食谱）。Extra "args_position": the tab to show first.
 */
public class PregnancyRecipesActivity extends BaseToolWebActivity {

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, PregnancyRecipesActivity.class);
        intent.putExtra("args_position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_pregnancy_recipes);
    }

    @Override
    protected void initData() {
        ApiManager.getInstance().getRecipeCate(this, new JsonCallback<ApiResponse<List<RecipeNavBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<RecipeNavBean>> response, Call call, Response response2) {
                // If the code is non-zero or the data is missing, the server message is shown and
                // the pager keeps no tabs.
                if (response.code == 0 && response.data != null) {
                    setupPager(response.data);
                } else {
                    showToast(response.msg);
                }
            }

            @Override
            public void onCacheSuccess(ApiResponse<List<RecipeNavBean>> response, Call call) {
                // Cached data is handled like a network reply; there is no raw Response here, so
                // null is passed in its place.
                onSuccess(response, call, null);
            }
        });
    }

    /**
     * Tabs appear in the order the server lists the categories, each titled with its name, and the
     * whole set goes to setupTabs in one call.
     */
    private void setupPager(List<RecipeNavBean> navs) {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (RecipeNavBean nav : navs) {
            Bundle args = new Bundle();
            args.putInt(NutritionRecipesFragment.ARGS_TYPE, nav.type);
            args.putParcelableArrayList(NutritionRecipesFragment.ARGS_ARRAY, nav.effects);
            pages.add(FragmentPagerItem.of(nav.name, NutritionRecipesFragment.class, args));
        }
        setupTabs(pages);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any category request still tagged with this activity once the screen is gone.
        ApiManager.getInstance().cancelTag(this);
    }
}
