/*
 * Section list for the encyclopedia. Header rows are tinted with the section's color and show its
 * header text, and content rows show a name. The caller chooses both layouts through the
 * constructor.
 */
package com.quaberen.app.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.CyclopediaSection;

import java.util.List;

/**
 * 百科-分区
 */

public class CyclopediaSectionAdapter extends BaseSectionQuickAdapter<CyclopediaSection, BaseViewHolder> {

    public CyclopediaSectionAdapter(int layoutResId, int sectionHeadResId, List<CyclopediaSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CyclopediaSection item) {
        ImageView sectionHeadIndex = helper.getView(R.id.section_head_index);
        ImageView sectionHeadIcon = helper.getView(R.id.section_head_icon);
        TextView mHeadTitle = helper.getView(R.id.section_head_title);
        // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on text it does not recognise. The color string must be in such
        // a form.
        sectionHeadIndex.setBackgroundColor(Color.parseColor(item.getColor()));
        sectionHeadIcon.setBackgroundColor(Color.parseColor(item.getColor()));
        mHeadTitle.setTextColor(Color.parseColor(item.getColor()));
        mHeadTitle.setText(item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CyclopediaSection item) {
        helper.setText(R.id.section_head_title, item.t.getName());
    }
}
