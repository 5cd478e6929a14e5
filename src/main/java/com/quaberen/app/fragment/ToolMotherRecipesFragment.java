/*
 * Shows the mother-recipe list for one category and type, both read from the fragment's arguments,
 * with pull-to-refresh but no paging. loadRecipes fetches the whole list in one request: mode 0
 * builds the adapter and mode 1 swaps its rows in place. The full reply is kept in recipesEntity,
 * because a click passes its week-category list and the row's index to the recipe detail activity,
 * which opens at that index. Requests are tagged with the fragment and cancelled in onDestroy.
 */
package com.quaberen.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.activity.ToolMotherRecipesDetailActivity;
import com.quaberen.app.adapter.ToolMotherRecipesAdapter;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BasePagerFragment;
import com.quaberen.app.entity.ToolMotherRecipesListEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ToolMotherRecipesFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private ToolMotherRecipesAdapter adapter;
    private String cateId;
    /**
     * Server filter sent with each request; it is separate from the mode argument of loadRecipes.
     */
    private String type;
    /**
     * Last accepted reply; item clicks read its week-category list.
     */
    private ToolMotherRecipesListEntity recipesEntity;
    /**
     * Copy of the adapter's rows, used to bound-check clicks; it is null until the first
     * successful load.
     */
    private ArrayList<ToolMotherRecipesListEntity.DataEntity.ListEntity> recipesList;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool_mother_recipes, container, false);
        this.inflater = inflater;
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cateId = getArguments().getString("cate_id");
        type = getArguments().getString("type");
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.divider_color).size(getResources().getDimensionPixelSize(R.dimen.divider_item_height)).build());
        loadRecipes(cateId, 0);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored until a reply has been accepted, and also for positions
                // outside the loaded list.
                if (recipesList != null && position < recipesList.size() && recipesEntity != null) {
                    Bundle bundle = new Bundle();
                    // The detail screen gets every week entry plus the clicked row's own index, so
                    // it opens at that entry; the click position itself is not passed.
                    bundle.putParcelableArrayList("recipes_list", (ArrayList) recipesEntity.getData().getWeekCat());
                    bundle.putInt("index", recipesList.get(position).getIndex());
                    openActivity(ToolMotherRecipesDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh fetches the same full list again; no page number is involved.
        loadRecipes(cateId, 1);
    }

    // mode: 0 = first load, 1 = refresh
    private void loadRecipes(String cateId, final int mode) {
        String url = "http://api.babycare.example/index.php/v2.1.0/food/getMotherFoodList";
        HttpParams httpParams = new HttpParams();
        httpParams.put("cate_id", cateId);
        // Uses the field (the server filter), not the mode parameter.
        httpParams.put("type", this.type);
        OkGo.<ToolMotherRecipesListEntity>get(url).tag(this).params(httpParams).execute(new BeanCallBack<ToolMotherRecipesListEntity>() {
            @Override
            public void onBefore(BaseRequest request) {
                // Only the first load shows the dialog; a refresh uses the swipe spinner, which
                // onAfter stops in both outcomes.
                if (mode == 0) {
                    showLoadingProgressDialog();
                }
            }

            @Override
            public void onAfter(@Nullable ToolMotherRecipesListEntity o, @Nullable Exception e) {
                dismissLoadingProgressDialog();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(ToolMotherRecipesListEntity o, Call call, Response response) {
                if (o != null && o.getCode() == 0) {
                    if (o.getData() != null) {
                        recipesEntity = o;
                        // A refresh that arrives before any list was built, such as after a failed
                        // first load, takes the first-load path so that the adapter and
                        // recipesList get created.
                        if (mode == 0 || recipesList == null) {
                            showRecipes(o);
                        } else if (mode == 1) {
                            // A refresh whose list is null leaves the shown rows unchanged.
                            if (o.getData() != null && o.getData().getList() != null) {
                                recipesList.clear();
                                recipesList.addAll(o.getData().getList());
                                adapter.setNewData(o.getData().getList());
                            }
                        }
                    }
                } else {
                    // A non-zero code only shows the server message; the current rows stay.
                    if (o != null)
                        showToast(o.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Any transport error, on the first load or a refresh, replaces the adapter with
                // one that shows the error layout.
                showErrorView();
            }
        });
    }

    private void showErrorView() {
        adapter = new ToolMotherRecipesAdapter(null);
        View emptyView = inflater.inflate(R.layout.layout_load_error, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    private void showRecipes(ToolMotherRecipesListEntity o) {
        recipesList = new ArrayList<>();
        // A null or empty list shows the no-data layout through an adapter without rows.
        if (o.getData().getList() != null && o.getData().getList().size() > 0) {
            recipesList.addAll(o.getData().getList());
            refreshLayout.setVisibility(View.VISIBLE);
            adapter = new ToolMotherRecipesAdapter(o.getData().getList());
            adapter.openLoadAnimation();
            recyclerView.setAdapter(adapter);
        } else {
            adapter = new ToolMotherRecipesAdapter(null);
            View emptyView = inflater.inflate(R.layout.layout_no_data, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this fragment in loadRecipes.
        OkGo.getInstance().cancelTag(this);
        if (recipesList != null) {
            recipesList.clear();
            recipesList = null;
        }
        recipesEntity = null;
    }
}
