/*
 * Shows a two-column grid of recipes for one category id and type, loaded page by page through
 * ApiManager.getRecipeList. initData builds an empty adapter, starts the first load and opens a
 * recipe's detail screen on tap. loadRecipes updates the adapter by mode: modes 0 and 1 replace
 * the data through showRecipes, and mode 2 appends a page. The last successful page is stored in
 * mCurrentPage for the next load-more. Cached responses go through the same path as network ones,
 * and pending requests are cancelled when the view is destroyed.
 */
package com.quaberen.app.fragment.tool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.tool.DietaryRecipesDetailActivity;
import com.quaberen.app.adapter.tool.NutritionRecipesDetailAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.tool.RecipeInfoBean;
import com.quaberen.core.base.BaseFragment;
import com.quaberen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Name com.quaberen.app.fragment.tool
 * @Description 菜谱列表 Fragment
 */

public class NutritionRecipesDetailFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    public static NutritionRecipesDetailFragment newInstance(int type, int id) {
        NutritionRecipesDetailFragment fragment = new NutritionRecipesDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_TYPE, type);
        args.putInt(ARGS_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARGS_TYPE = "args_type";
    private static final String ARGS_ID = "args_id";

    private int type;
    private int itemId;

    private RecyclerView recyclerView;
    private NutritionRecipesDetailAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(ARGS_TYPE);
        itemId = getArguments().getInt(ARGS_ID);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nutrition_recipes_detail, container, false);
    }

    @Override
    protected void initData(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NutritionRecipesDetailAdapter(null);
        recyclerView.setAdapter(adapter);
        // The first load is page 1 in mode 0, using the type and id read in onCreate.
        loadRecipes(type, itemId, 1, 0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecipeInfoBean.ListEntity listEntity = (RecipeInfoBean.ListEntity) adapter.getData().get(position);
                // Only the recipe id is passed on, under the key "args_id".
                if (listEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("args_id", listEntity.id);
                    openActivity(DietaryRecipesDetailActivity.class, bundle);
                }
            }
        });
    }

    private void loadRecipes(int type, int itemId, final int page, final int mode) {
        ApiManager.getInstance().getRecipeList(this, type, itemId, page, new JsonCallback<ApiResponse<RecipeInfoBean>>() {
            @Override
            public void onCacheSuccess(ApiResponse<RecipeInfoBean> response, Call call) {
                super.onCacheSuccess(response, call);
                // Cached data is passed to onSuccess with a null HTTP response, which onSuccess
                // never reads, so a cached result updates the list the same way a network result
                // does.
                onSuccess(response, call, null);
            }

            @Override
            public void onSuccess(ApiResponse<RecipeInfoBean> response, Call call, Response response2) {
                if (response != null) {
                    if (response.code == 0) {
                        // This is set on any reply with code 0, even one with no data, so the next
                        // load-more asks for this page plus one.
                        mCurrentPage = page;

                        if (mode == 0 || mode == 1) {
                            showRecipes(response.data);
                        } else {
                            if (response.data != null && response.data.list != null) {
                                adapter.addData(response.data.list);
                            }
                        }

                        if (response.data != null) {
                            int totalNumber = response.data.totalNumber;

                            if (adapter != null) {
                                // Load-more closes once page reaches the page count that
                                // getTotalPage derives from totalNumber and 20. If that count is
                                // 3, page 2 calls loadMoreComplete and page 3 calls loadMoreEnd.
                                if (page >= getTotalPage(totalNumber, 20)) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                    } else {
                        // A nonzero code shows the server's msg and leaves the list and the
                        // load-more state unchanged.
                        showToast(response.msg);
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The blocking progress dialog is shown in every mode, including load-more;
                // onAfter dismisses it after both success and error.
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<RecipeInfoBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // If a first load or refresh fails, the no-data layout is shown. If a load-more
                // fails, the footer is marked failed so the page can be requested again.
                if (mode == 0 || mode == 1) {
                    adapter.setEmptyView(R.layout.layout_nutrition_recipes_no_data, (ViewGroup) recyclerView.getParent());
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void showRecipes(RecipeInfoBean info) {
        if (info != null && info.list != null && info.list.size() > 0) {
            adapter.setNewData(info.list);
            // The load-more listener is attached only when the server reports more than one page,
            // so a single-page list never asks for page 2. This check reads totalPage, while
            // onSuccess works from totalNumber.
            if (info.totalPage > 1) {
                adapter.setOnLoadMoreListener(this, recyclerView);
            }
        } else {
            // A missing or empty list shows the no-data layout as the adapter's empty view.
            adapter.setEmptyView(R.layout.layout_nutrition_recipes_no_data, (ViewGroup) recyclerView.getParent());
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one that loaded successfully.
        loadRecipes(type, itemId, mCurrentPage + 1, 2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests still pending under this fragment, so their callbacks do not reach
        // views that are gone.
        ApiManager.getInstance().cancelTag(this);
    }
}
