/*
 * Lists the recipe effect categories passed in as arguments and keeps track of which one is
 * selected. newInstance stores the list and a type, onCreate copies the list, and initData shows
 * it with the first row checked. Each tap on a different row checks that row and posts a
 * RecipesCateEvent with the row's effect_id and the type, so that a listener can swap the recipe
 * list. The initial selection posts no event.
 */
package com.quaberen.app.fragment.tool;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.adapter.tool.NutritionRecipesCateAdapter;
import com.quaberen.app.model.event.RecipesCateEvent;
import com.quaberen.app.model.tool.RecipeEffectsBean;
import com.quaberen.core.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @Name com.quaberen.app.fragment.tool
 * @Description 菜谱分类 Fragment
 */
public class NutritionRecipesCateFragment extends BaseFragment {

    public static final String ARGS_TYPE = "args_type";
    public static final String ARGS_ARRAY = "args_array";

    public static NutritionRecipesCateFragment newInstance(ArrayList<RecipeEffectsBean> list, int type) {
        NutritionRecipesCateFragment fragment = new NutritionRecipesCateFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_TYPE, type);
        args.putParcelableArrayList(ARGS_ARRAY, list);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView recyclerView;
    private NutritionRecipesCateAdapter adapter;

    private ArrayList<RecipeEffectsBean> effects;

    private int type;

    /**
     * This is -1 until initData checks row 0; after that it holds the position of the checked row.
     */
    private int selectedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(ARGS_TYPE);
        // The list is copied into a new ArrayList, so the clear in onDestroy empties only this
        // fragment's copy and not the list held in the arguments.
        effects = new ArrayList<RecipeEffectsBean>(getArguments().<RecipeEffectsBean>getParcelableArrayList(ARGS_ARRAY));
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nutrition_recipes_cate, container, false);
    }

    @Override
    protected void initData(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NutritionRecipesCateAdapter(effects);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItem(position);
            }
        });
        // Row 0 is checked without posting an event, because the hosting fragment loads the first
        // category's recipes itself.
        selectedIndex = 0;
        adapter.setItemChecked(selectedIndex);
    }

    private void selectItem(int position) {
        // A repeat tap on the checked row does nothing, so no duplicate event is posted.
        if (position != selectedIndex) {
            selectedIndex = position;
            adapter.setItemChecked(position);
            // The type is sent with the id so that receivers holding a different type can ignore
            // the event.
            EventBus.getDefault().post(new RecipesCateEvent(effects.get(position).effect_id, type));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        effects.clear();
        effects = null;
        recyclerView.setAdapter(null);
        recyclerView = null;
    }

}
