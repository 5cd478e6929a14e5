/*
 * Abstract data side of NineGridView. It holds the image list given at construction and leaves it
 * to subclasses to decide how each item is displayed and, optionally, what a click does.
 */
package com.quaberen.app.view.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * NineGridView 的数据：图片列表，每张图如何显示（onDisplayImage）与点击时做什么（onImageItemClick）。
 */
public abstract class NineGridViewAdapter<T> {

    protected Context context;
    /**
     * Never null after construction, because a null list is replaced by an empty one. A non-null
     * list is kept as given, so later changes to it appear on the next setAdapter.
     */
    private final List<T> imageInfo;

    public NineGridViewAdapter(Context context, List<T> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo == null ? new ArrayList<T>() : imageInfo;
    }

    public List<T> getImageInfo() {
        return imageInfo;
    }

    /**
     * 把图片 item 显示到 imageView 中。
     */
    public abstract void onDisplayImage(Context context, ImageView imageView, T item);

    /**
     * 点击了第 index 张图；默认什么也不做。
     */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<T> imageInfo) {
    }
}
