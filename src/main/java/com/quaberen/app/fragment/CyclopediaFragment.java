/*
 * Shows a four-column vertical staggered grid of five titled groups and shows a toast when any
 * entry is tapped. Each group is a header entry followed by its topic entries. buildSections fills
 * the sections field first. The same list is handed to CyclopediaSectionAdapter and read by the
 * tap handler, so a tap position is used directly as a list index.
 */
package com.quaberen.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaberen.app.R;
import com.quaberen.app.adapter.CyclopediaSectionAdapter;
import com.quaberen.app.base.BaseFragment;
import com.quaberen.app.entity.Cyclopedia;
import com.quaberen.app.entity.CyclopediaSection;

import java.util.ArrayList;
import java.util.List;

/**
 * 育儿百科
 */
public class CyclopediaFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Flat list that mixes header and topic entries in display order: 28 entries in all, 5 headers
     * and 23 topics.
     */
    private List<CyclopediaSection> sections;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_cyclopedia, container, false);
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView)mRootView.findViewById(R.id.cyclopedia_list);
        // Four spans with vertical orientation.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // Must run before the adapter is built, or sections would still be null when it is passed
        // to the adapter and when it is read on tap.
        buildSections();
        CyclopediaSectionAdapter adapter = new CyclopediaSectionAdapter(R.layout.layout_cyclopedia_section_item, R.layout.layout_cyclopedia_section_head, sections);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: position 0 is the first header and shows its header text, position 1 is
                // the first topic after it, and position 5 is the second header, since the first
                // group holds four topics.
                CyclopediaSection data = sections.get(position);
                if(data.isHeader){
                    showToast(data.header);
                }else{
                    showToast(data.t.getName());
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void buildSections(){
        sections = new ArrayList<>();
        // Header entries are built with four arguments, topic entries with one Cyclopedia; a topic
        // belongs to the nearest header above it in the list.
        sections.add(new CyclopediaSection(true, "备孕", "#FD6500", true));
        sections.add(new CyclopediaSection(new Cyclopedia("孕期准备")));
        sections.add(new CyclopediaSection(new Cyclopedia("注意事项")));
        sections.add(new CyclopediaSection(new Cyclopedia("怀孕方法")));
        sections.add(new CyclopediaSection(new Cyclopedia("遗传优生")));


        // Each new header starts a group; the group sizes here are 4, 7, 4, 5 and 3 topics.
        sections.add(new CyclopediaSection(true, "孕期", "#97DF66", true));
        sections.add(new CyclopediaSection(new Cyclopedia("孕早期")));
        sections.add(new CyclopediaSection(new Cyclopedia("孕中期")));
        sections.add(new CyclopediaSection(new Cyclopedia("孕后期")));
        sections.add(new CyclopediaSection(new Cyclopedia("孕妇保健")));
        sections.add(new CyclopediaSection(new Cyclopedia("孕期疾病")));
        sections.add(new CyclopediaSection(new Cyclopedia("胎教")));
        sections.add(new CyclopediaSection(new Cyclopedia("流产")));

        sections.add(new CyclopediaSection(true, "分娩", "#89D1CF", true));
        sections.add(new CyclopediaSection(new Cyclopedia("产前须知")));
        sections.add(new CyclopediaSection(new Cyclopedia("分娩并发症")));
        sections.add(new CyclopediaSection(new Cyclopedia("分娩过程")));
        sections.add(new CyclopediaSection(new Cyclopedia("分娩方式")));

        sections.add(new CyclopediaSection(true, "产后", "#FDA600", true));
        sections.add(new CyclopediaSection(new Cyclopedia("产后护理")));
        sections.add(new CyclopediaSection(new Cyclopedia("产后饮食")));
        sections.add(new CyclopediaSection(new Cyclopedia("产后注意事项")));
        sections.add(new CyclopediaSection(new Cyclopedia("产后疾病")));
        sections.add(new CyclopediaSection(new Cyclopedia("催乳回奶")));

        sections.add(new CyclopediaSection(true, "新生儿", "#A3E283", true));
        sections.add(new CyclopediaSection(new Cyclopedia("宝宝喂养")));
        sections.add(new CyclopediaSection(new Cyclopedia("宝宝护理")));
        sections.add(new CyclopediaSection(new Cyclopedia("宝宝睡眠")));
    }
}
