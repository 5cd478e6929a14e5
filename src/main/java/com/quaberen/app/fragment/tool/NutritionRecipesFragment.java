/*
 * Hosts two child fragments for one type: a recipe category list and the recipe grid for the
 * selected category. onCreate reads the type and the effect list and registers on EventBus.
 * initData puts a NutritionRecipesCateFragment into cate_container and the first effect's recipes
 * into info_container, or shows a no-data layout when the list is empty. Each later
 * RecipesCateEvent with a matching type swaps in a new NutritionRecipesDetailFragment, and the
 * registration is dropped in onDestroy.
 */
package com.quaberen.app.fragment.tool;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaberen.app.R;
import com.quaberen.app.model.event.RecipesCateEvent;
import com.quaberen.app.model.tool.RecipeEffectsBean;
import com.quaberen.core.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Name com.quaberen.app.fragment.tool
 * @Description 营养菜谱 Fragment（分类 + 菜谱列表）
 */
public class NutritionRecipesFragment extends BaseFragment {

    public static final String ARGS_TYPE = "args_type";
    public static final String ARGS_ARRAY = "args_array";

    private FragmentManager childFragmentManager;
    private FrameLayout cateContainer;

    private ArrayList<RecipeEffectsBean> effects;

    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(ARGS_TYPE);
        effects = getArguments().getParcelableArrayList(ARGS_ARRAY);

        // Registration is tied to onCreate and onDestroy, so events arrive for the whole fragment
        // lifetime and not only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nutrition_recipes, container, false);
    }

    @Override
    protected void initData(View rootView) {
        FrameLayout infoContainer = (FrameLayout) rootView.findViewById(R.id.info_container);
        cateContainer = (FrameLayout) rootView.findViewById(R.id.cate_container);

        childFragmentManager = getChildFragmentManager();
        // An empty effect list creates neither child fragment.
        if (effects.size() > 0) {
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            ft.replace(R.id.cate_container, NutritionRecipesCateFragment.newInstance(effects, type));
            ft.commit();

            if (infoContainer.getVisibility() != View.VISIBLE) {
                infoContainer.setVisibility(View.VISIBLE);
            }
            // The category child checks row 0 without posting an event, so the first effect's
            // recipes are loaded here.
            showDetail(effects.get(0).effect_id);
        } else {
            // showEmptyView runs only when this call is the one that hides info_container; if it
            // is already GONE, no no-data layout is added.
            if (infoContainer.getVisibility() != View.GONE) {
                infoContainer.setVisibility(View.GONE);
                showEmptyView();
            }
        }
    }

    private void showEmptyView() {
        View root = inflater.inflate(R.layout.layout_nutrition_recipes_no_data, null);
        // Existing children are removed first, so only the no-data layout remains in
        // cate_container.
        cateContainer.removeAllViews();
        cateContainer.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecipesCateEvent event) {
        // Every registered instance receives every RecipesCateEvent; comparing the type keeps
        // category taps for one type from changing another type's grid.
        if (event.getType() == type) {
            showDetail(event.getId());
        }
    }

    private void showDetail(int id) {
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        // Each call replaces the grid with a new detail fragment, which starts its own load from
        // page 1.
        ft.replace(R.id.info_container, NutritionRecipesDetailFragment.newInstance(type, id));
        ft.commit();
    }

}
