/*
 * Image grid ViewGroup. setAdapter rebuilds one ImageView child per image, capped at mMaxSize,
 * picks the column count, and hands each child to the adapter for display and clicks. onMeasure
 * sizes every child as the same square, based on the available width. onLayout then places the
 * children row by row with a fixed gap, using the column count and cell size set earlier.
 */
package com.quaberen.app.view.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片：最多显示 9 张（setMaxSize 可改），一张时占宽度的 2/3，四张时排成 2×2，其余每行 3 张；
 * 没有图片时不显示。图片内容与点击交给 NineGridViewAdapter。
 */
public class NineGridView extends ViewGroup {

    /**
     * The 4dp gap between cells converted to pixels; at density 2.0 it is 8 px.
     */
    private final int mGridSpacing;
    private int mMaxSize = 9;
    private NineGridViewAdapter mAdapter;
    /**
     * Set in setAdapter just before children are created, then read by onMeasure and onLayout only
     * while children exist.
     */
    private int mColumns;
    /**
     * Side length of each square cell in pixels, computed in onMeasure and reused by onLayout.
     */
    private int mGridSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGridSpacing = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        // Old children are dropped first, so a null or empty adapter leaves the grid with no
        // children.
        removeAllViews();
        final List<Object> images = adapter == null ? null : adapter.getImageInfo();
        if (images == null || images.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // For example, 11 images with the default cap give count 9 and 3 columns. Four images give
        // 2 columns, and 2 images give 3 columns in a single row.
        int count = Math.min(images.size(), mMaxSize);
        mColumns = count == 1 ? 1 : (count == 4 ? 2 : 3);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click passes the full list from the adapter, not just the images shown,
                    // together with the clicked index.
                    mAdapter.onImageItemClick(getContext(), NineGridView.this, index, images);
                }
            });
            addView(imageView, generateDefaultLayoutParams());
            adapter.onDisplayImage(getContext(), imageView, images.get(i));
        }
        requestLayout();
    }

    /**
     * 最多显示的图片数，在 setAdapter 之前设置。
     */
    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width comes from the parent; the height is computed from the rows, and
        // heightMeasureSpec is not used.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count > 0 && width > 0) {
            int totalWidth = width - getPaddingLeft() - getPaddingRight();
            if (count == 1) {
                // A single image gets a larger cell. With 300 px of inner width that cell is 200
                // px, while two or more images each get (300 - 16) / 3 = 94 px with 8 px gaps.
                mGridSize = totalWidth * 2 / 3;
            } else {
                mGridSize = (totalWidth - mGridSpacing * 2) / 3;
            }
            // Ceiling division: 5 images in 3 columns give (5 + 2) / 3 = 2 rows.
            int rows = (count + mColumns - 1) / mColumns;
            int spec = MeasureSpec.makeMeasureSpec(mGridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            // Two rows of 94 px with one 8 px gap give 196 px plus vertical padding. With no
            // children, or a width of zero, the height stays 0.
            height = mGridSize * rows + mGridSpacing * (rows - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Fills rows left to right; with 4 images in 2 columns, index 3 lands in row 1, column
            // 1. Cells start at the left padding, so a single image at 2/3 width leaves the right
            // third empty.
            int row = i / mColumns;
            int column = i % mColumns;
            int left = getPaddingLeft() + column * (mGridSize + mGridSpacing);
            int top = getPaddingTop() + row * (mGridSize + mGridSpacing);
            getChildAt(i).layout(left, top, left + mGridSize, top + mGridSize);
        }
    }
}
