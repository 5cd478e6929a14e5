/*
 * Shows saved post titles, one String per row. Rows at even adapter positions get a visible cream
 * image and an inline icon drawn in front of the title; odd rows show the plain title.
 */
package com.quaberen.app.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.utils.span.MyImageSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的收藏 -- 帖子适配器
 */

public class CollectionPostAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Placeholder character that is put in front of the title and then covered by the icon span;
     * as a regex it matches itself literally.
     */
    private String marker = "&";

    public CollectionPostAdapter(List<String> data) {
        super(R.layout.adapter_collection_post_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView;
        ImageView cream;
        textView = helper.getView(R.id.title);
        cream = helper.getView(R.id.image);
        // The title is taken from the item, not read back from the view.
        String sContent = item;
        if ((helper.getAdapterPosition() % 2) == 0) {
            cream.setVisibility(View.VISIBLE);
            //设置占位符,空格预留
            String str = " ";
            String textStr = str + sContent;
            // For a title "Tips" the text becomes "& Tips": the marker sits at index 0 and the
            // space keeps a gap between the icon and the words.
            String text = marker + textStr;
            //设置匹配字段，即SpannableString其值
            SpannableStringBuilder ss = new SpannableStringBuilder(text);
            //创建正则表达式匹配
            Pattern pattern = Pattern.compile(marker);
            Matcher matcher = pattern.matcher(text);
            // The marker is at index 0, so find() always succeeds and the first match is that
            // prefix, even if the title holds its own marker characters; the span covers index 0
            // to 1.
            if (matcher.find()) {
                //把标记变成精华图标
                ss.setSpan(new MyImageSpan(mContext, R.drawable.ic_cream), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(ss);
        } else {
            cream.setVisibility(View.GONE);
            textView.setText(sContent);
        }
    }
}
