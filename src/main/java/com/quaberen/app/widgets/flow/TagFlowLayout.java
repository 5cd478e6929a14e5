/*
 * Turns every TagAdapter item into a child view in one pass and gives each a click listener that
 * reports the item's position. The layout does not watch the adapter, so changed data needs
 * another setAdapter call.
 */
package com.quaberen.app.widgets.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局（旧包名）：按 TagAdapter 生成的标签依次排列，点击标签回调 OnTagClickListener。
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Old tags are removed first, so calling this again replaces the tags rather than adding
        // to them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // Copied into a final local so that each listener reports its own tag's position.
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set before or after
                    // setAdapter.
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
