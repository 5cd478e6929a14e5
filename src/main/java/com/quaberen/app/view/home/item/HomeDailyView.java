/*
 * Shows the home page's daily reading block: a vertical list of knowledge items and a horizontal
 * list of encyclopedia items, each backed by its own quick adapter. The constructors lead to
 * initView, which inflates the layout into this view, wires both lists with empty adapters and
 * installs the click handlers. setData later fills the adapters and decides which parts are
 * visible. Taps are routed by the item's top_type string or by the id of the clicked child, and
 * each handled tap calls ApiManager.dmpEvent with a fixed tag before opening a screen.
 */
package com.quaberen.app.view.home.item;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.home.DailyReadingListActivity;
import com.quaberen.app.activity.home.atlas.AtlasListActivity;
import com.quaberen.app.activity.home.cartoon.CartoonListActivity;
import com.quaberen.app.activity.tool.EncyclopediasDetailsActivity;
import com.quaberen.app.adapter.home.HomeDailyAdapter;
import com.quaberen.app.adapter.home.HomeDailyEncyclopediaAdapter;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.model.home.HomeDailyModel;
import com.quaberen.app.model.home.HomeReadingTodayModel;
import com.quaberen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.quaberen.app.view.home.base.BaseRelativeLayout;

/**
 * Acts as its own click listener only for the more-knowledge link; taps on list rows go through
 * the adapter listeners installed in initView.
 */
public class HomeDailyView extends BaseRelativeLayout implements View.OnClickListener {
    private RecyclerView mDailyList;
    private HomeDailyAdapter mDailyAdapter;
    private RecyclerView mEncyclopediaList;
    private HomeDailyEncyclopediaAdapter mEncyclopediaAdapter;

    public HomeDailyView(Context context) {
        this(context, null);
    }

    public HomeDailyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs for every instance before setData
     * can be called.
     */
    public HomeDailyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        // Inflating with this view as the root attaches the layout to it and returns that root,
        // which is then searched for the child views.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_daily_item, this);

        mDailyList = (RecyclerView) relativeLayout.findViewById(R.id.daily_list);
        mEncyclopediaList = (RecyclerView) relativeLayout.findViewById(R.id.encyclopedia_list);
        mDailyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The knowledge list keeps the default vertical manager, while the encyclopedia list gets
        // a separate manager set to horizontal, since one layout manager cannot be attached to two
        // RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mEncyclopediaList.setLayoutManager(manager);
        // Both adapters start with no data; setData supplies the lists later.
        mDailyAdapter = new HomeDailyAdapter(null);
        mDailyList.setAdapter(mDailyAdapter);
        mEncyclopediaAdapter = new HomeDailyEncyclopediaAdapter(null);
        mEncyclopediaList.setAdapter(mEncyclopediaAdapter);
        LinearLayout linearLayout = (LinearLayout) relativeLayout.findViewById(R.id.more_knowledge);
        linearLayout.setOnClickListener(this);
        mDailyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at the tapped position, so it
                // reflects the last setNewData call. Only top_type "knowledge_new" opens a screen,
                // the knowledge detail for the item's id and title; any other type is ignored.
                HomeDailyModel model = (HomeDailyModel) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                switch (model.top_type) {
                    case "knowledge_new":
                        ApiManager.getInstance().dmpEvent(getContext(), "home_knowledge_detail");
                        ToolKnowledgeDetailActivity.start(getContext(), model.id, model.title);
                        break;
                    default:
                        break;
                }
            }
        });

        mEncyclopediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDailyModel model = (HomeDailyModel) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // Only "baike" items react here: the id and title go into the bundle under DICT_ID
                // and TITLE for the encyclopedia detail screen, and other types do nothing.
                switch (model.top_type) {
                    case "baike":
                        //百科
                        ApiManager.getInstance().dmpEvent(getContext(), "home_encyclopedias_detail");
                        bundle.putString("DICT_ID", model.id);
                        bundle.putString("TITLE", model.title);
                        openActivity(EncyclopediasDetailsActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });

        mDailyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDailyModel model = (HomeDailyModel) adapter.getData().get(position);
                // Child clicks are handled only for the more_cartoon view, and the row's top_type
                // then picks the list screen: "picture" opens the atlas list and "comic" the
                // cartoon list.
                switch (view.getId()) {
                    case R.id.more_cartoon:
                        switch (model.top_type) {
                            case "picture":
                                openActivity(AtlasListActivity.class);
                                ApiManager.getInstance().dmpEvent(this,"home_atlas_list");
                                break;
                            case "comic":
                                openActivity(CartoonListActivity.class);
                                ApiManager.getInstance().dmpEvent(this,"home_cartoon_list");
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setData(HomeReadingTodayModel model) {
        // The whole view is hidden when the model is null or both of its lists are null. A list
        // that is non-null but empty still keeps the view visible, and the inner checks then hide
        // that list, so two empty lists give a visible view with neither list shown.
        if (model != null && (model.knowledge_new != null || model.baike != null)) {
            HomeDailyView.this.setVisibility(View.VISIBLE);
            if (model.knowledge_new != null && model.knowledge_new.size() != 0) {
                mDailyList.setVisibility(View.VISIBLE);
                // setNewData replaces the adapter's items with the model's list, after which the
                // adapter is set on its RecyclerView again.
                mDailyAdapter.setNewData(model.knowledge_new);
                mDailyList.setAdapter(mDailyAdapter);
            } else {
                mDailyList.setVisibility(View.GONE);
            }
            if (model.baike != null && model.baike.size() != 0) {
                mEncyclopediaList.setVisibility(View.VISIBLE);
                mEncyclopediaAdapter.setNewData(model.baike);
                mEncyclopediaList.setAdapter(mEncyclopediaAdapter);
            } else {
                mEncyclopediaList.setVisibility(View.GONE);
            }
        } else {
            HomeDailyView.this.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the more_knowledge container is registered with this listener, so other ids fall
        // through to the empty default.
        switch (v.getId()) {
            case R.id.more_knowledge:
                //更多知识
                ApiManager.getInstance().dmpEvent(getContext(), "home_more_knowledge");
                openActivity(DailyReadingListActivity.class);
                break;
            default:
                break;
        }
    }
}
