/*
 * Shows the ingredient groups of a dietary guide passed in the fragment arguments, each with its
 * recipes, in a two-column grid where a tap on an ingredient opens its detail screen. onCreate
 * reads the guide, initData turns it into adapter items through buildItems, and the span lookup
 * sizes cells by the adapter's view types. Requests tagged with this fragment are cancelled in
 * onDestroy.
 */
package com.quaberen.app.fragment.tool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.activity.tool.DietaryIngredientDetailActivity;
import com.quaberen.app.adapter.tool.DietaryGuidelinesRecommendRecipesAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.model.tool.DietaryGuideIngredientsBean;
import com.quaberen.app.model.tool.DietaryGuideIngredientsRecipesBean;
import com.quaberen.app.model.tool.DietaryGuideListBean;
import com.quaberen.core.base.BaseFragment;

import java.util.ArrayList;

/**
 * 膳食指南：推荐食材及其食谱
 */
public class DietaryGuidelinesRecommendFragment extends BaseFragment {
    /**
     * Read from the "args_data" argument in onCreate, which runs before initData builds the list
     * from it.
     */
    private DietaryGuideListBean guideListBean;
    private RecyclerView recyclerView;

    private DietaryGuidelinesRecommendRecipesAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guideListBean = getArguments().getParcelable("args_data");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dietary_guidelines_recommend, container, false);
    }

    @Override
    protected void initData(View rootView) {
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter must exist before the span lookup below runs, because the lookup asks it for
        // each position's view type.
        adapter = new DietaryGuidelinesRecommendRecipesAdapter(buildItems(guideListBean));

        // Two columns, so two recipe cells share a row and a full-row item takes both spans.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // recipe items (view type 2) take one column, everything else spans the full row
                return adapter.getItemViewType(position) == 2
                        ? 1 : gridLayoutManager.getSpanCount();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an ingredient group opens its detail; the adapter data also holds recipe
                // entries, which name nothing to open.
                if (!(adapter.getData().get(position) instanceof DietaryGuideIngredientsBean)) {
                    return;
                }
                // The instanceof check above makes this cast hold.
                DietaryGuideIngredientsBean ingredient = (DietaryGuideIngredientsBean) adapter.getData().get(position);

                Bundle bundle = new Bundle();
                // The detail activity receives the ingredient's id under "args_id".
                bundle.putInt("args_id", ingredient.id);
                openActivity(DietaryIngredientDetailActivity.class, bundle);
            }
        });

        // Tagged with this fragment so the cancelTag in onDestroy covers it.
        ApiManager.getInstance().dmpEvent(this, "to_recommend_food");
    }

    /**
     * Clears each ingredient's old sub items first, so a second call does not append its recipes
     * twice. Recipes are numbered 0..n-1 within their group. An odd count gets a padding entry: 3
     * recipes give indexes 0, 1, 2 plus a placeholder at index 3, so the group has 4 cells and
     * fills two grid rows.
     */
    private ArrayList<MultiItemEntity> buildItems(DietaryGuideListBean guideListBean) {
        ArrayList<MultiItemEntity> groups = new ArrayList<>();

        for (DietaryGuideIngredientsBean item : guideListBean.guideIngredients) {
            if (item.getSubItems() != null) {
                item.getSubItems().clear();
            }

            int size = item.recipes.size();
            for (int i = 0; i < size; i++) {
                DietaryGuideIngredientsRecipesBean recipe = item.recipes.get(i);
                // Position within its own ingredient group, not within the whole list.
                recipe.index = i;

                item.addSubItem(recipe);
            }

            // pad an odd number of recipes with a placeholder so the grid row is filled
            if ((size % 2) == 1) {
                DietaryGuideIngredientsRecipesBean recipe = new DietaryGuideIngredientsRecipesBean();
                recipe.index = size;
                // An id of -1 marks the padding entry as having no real recipe behind it.
                recipe.id = -1;
                item.addSubItem(recipe);
            }

            groups.add(item);
        }

        return groups;
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests tagged with this fragment before the fragment is torn down.
        ApiManager.getInstance().cancelTag(this);

        super.onDestroy();
    }
}
