/*
 * Shows each answer row's title as the fixed answer_format string resource, painted in two colors
 * with Android text spans, on the adapter_wonderful_answer_list_item row layout.
 */
package com.quaberen.app.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.Hotspot;

import java.util.List;

/**
 * 百科--妙答（答案）
 */

public class AnswerAdapter extends BaseQuickAdapter<Hotspot, BaseViewHolder> {
    public AnswerAdapter(List<Hotspot> data) {
        super(R.layout.adapter_wonderful_answer_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hotspot item) {

        String answerText = mContext.getString(R.string.answer_format);
        SpannableStringBuilder spannable = new SpannableStringBuilder(answerText);
        // The first four characters are grey (0x8a) and the rest, from index 4 to the end, are
        // darker (0x2b). The string must be at least four characters long, or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(Color.rgb(0x8a, 0x8a, 0x8a)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.rgb(0x2b, 0x2b, 0x2b)), 4, answerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView title = helper.getView(R.id.title);
        title.setText(spannable);
    }
}
