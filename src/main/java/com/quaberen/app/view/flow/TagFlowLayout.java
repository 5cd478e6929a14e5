/*
 * Builds a tag layout from a TagAdapter on top of FlowLayout's wrapping. Each adapter item's view
 * is wrapped in a TagView that carries the checked state. The layout registers itself as the
 * adapter's listener, so setSelected on the adapter re-checks the wrappers. Click events go only
 * to OnTagClickListener, and nothing here changes the selection.
 */
package com.quaberen.app.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 标签流式布局：按 TagAdapter 生成标签，每个标签包在一个 TagView 中，选中状态来自
 * TagAdapter.setSelected。点击标签回调 OnTagClickListener（点击本身不改变选中状态）。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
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

    /**
     * The adapter must be non-null. The previous adapter is unhooked first, so its later
     * setSelected calls no longer touch this layout.
     */
    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every setAdapter rebuilds all wrappers, so child index i always matches adapter position
        // i.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            // The tag's margins move to the wrapper because FlowLayout positions the wrapper, not
            // the tag. Tag params without margins get FlowLayout's default WRAP_CONTENT params.
            if (tagParams instanceof MarginLayoutParams) {
                tagView.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) tagParams));
            } else {
                tagView.setLayoutParams(generateDefaultLayoutParams());
            }
            int width = tagParams == null ? LayoutParams.WRAP_CONTENT : tagParams.width;
            int height = tagParams == null ? LayoutParams.WRAP_CONTENT : tagParams.height;
            // The tag copies the wrapper's drawable state, so a state_checked selector on the tag
            // reflects the wrapper's checked flag.
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag, new FrameLayout.LayoutParams(width, height));
            // 标签自身的 enabled 状态由外框带给它（标签复制外框的状态）
            tagView.setEnabled(tag.isEnabled());
            tagView.setChecked(mTagAdapter.isSelected(i));
            // The position is captured per wrapper for the click callback.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    @Override
    public void onSelectionChanged() {
        // Relies on the one-to-one index match set up in changeAdapter. Any child added by other
        // means would break the TagView cast or the mapping.
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(mTagAdapter.isSelected(i));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(TagView view, int position, FlowLayout parent);
    }
}
