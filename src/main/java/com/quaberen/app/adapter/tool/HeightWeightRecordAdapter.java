/*
 * Renders height and weight records grouped into date sections, where each section bean is either
 * a header carrying date and header text or an item carrying a record in t. Header rows show the
 * formatted date and an intro line. Item rows show the record's icon, type name, value with unit,
 * a status badge and an optional remark. The analysis view on headers and the more view on items
 * are registered as child click targets, so those taps reach the adapter's child-click listener
 * instead of being handled here.
 */
package com.quaberen.app.adapter.tool;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.ToolHeightWeightItemBean;
import com.quaberen.app.model.tool.ToolHeightWeightSectionBean;
import com.quaberen.core.util.TimeUtils;

import java.util.List;

public class HeightWeightRecordAdapter extends BaseSectionQuickAdapter<ToolHeightWeightSectionBean, BaseViewHolder> {

    public HeightWeightRecordAdapter(int layoutResId, int sectionHeadResId, List<ToolHeightWeightSectionBean>
            data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ToolHeightWeightSectionBean item) {

        // The divider is hidden only for the row at position 0, so the list does not open with a
        // line; every other header shows it.
        helper.getView(R.id.divider_line).setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View
                .VISIBLE);
        // date is treated as seconds and multiplied by 1000L in long arithmetic, so 1,600,000,000
        // becomes 1,600,000,000,000 ms without int overflow.
        helper.setText(R.id.date_text, TimeUtils.getTime(item.date * 1000L, TimeUtils.DATE_FORMAT_DATE_CHINA))
                .setText(R.id.date_intro, mContext.getString(R.string.record_date_format, item.header));
        helper.addOnClickListener(R.id.analysis);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolHeightWeightSectionBean item) {

        ToolHeightWeightItemBean t = item.t;

        // record_type 1 is height, otherwise weight
        helper.setImageResource(R.id.icon, t.record_type == 1 ?
                R.drawable.ic_tool_record_height : R.drawable.ic_tool_record_weight)
                .setText(R.id.type_name, t.record_type == 1 ?
                        R.string.height_name : R.string.weight_name)
                .setText(R.id.value, t.record_value + "" + (t.record_type == 1 ?
                        "cm" : "kg"));

        TextView state = helper.getView(R.id.state_name);
        // Status -1 shows the under text, 0 the normal text (height_normal for both types), and 1
        // the higher text; any other value leaves the text the view already had.
        switch (t.status) {
            case -1:
                state.setText(t.record_type == 1 ? R.string.height_under : R
                        .string.weight_under);
                break;
            case 0:
                state.setText(R.string.height_normal);
                break;
            case 1:
                state.setText(t.record_type == 1 ? R.string.height_higher : R
                        .string.weight_higher);
                break;
        }
        // Only status 0 gets the normal badge background; every other value, including ones the
        // switch does not list, gets the abnormal one.
        state.setBackgroundResource(t.status == 0 ? R.drawable.bg_tool_height_weight_state_normal : R.drawable.bg_tool_height_weight_state_abnormal);

        TextView remark = helper.getView(R.id.remark);
        // Visibility is set in both branches so a recycled row never keeps another record's
        // remark; null or empty hides it.
        if (TextUtils.isEmpty(t.remark)) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setVisibility(View.VISIBLE);
            remark.setText(mContext.getString(R.string.record_remark_format, t.remark));
        }

        helper.addOnClickListener(R.id.more);
    }
}
