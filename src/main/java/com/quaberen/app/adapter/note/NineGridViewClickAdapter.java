/*
 * Adapts a note's image list to the nine-grid view. The grid base class calls onDisplayImage for
 * each cell, which loads that item's small picture. It calls onImageItemClick with the tapped
 * index into the same list, which opens ImagePreviewActivity with one URL passed under KEY_URL.
 */
package com.quaberen.app.adapter.note;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quaberen.app.activity.ImagePreviewActivity;
import com.quaberen.app.model.note.NoteImageItemBean;
import com.quaberen.app.view.ninegrid.NineGridView;
import com.quaberen.app.view.ninegrid.NineGridViewAdapter;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 笔记图片九宫格：显示小图，点击后打开大图预览
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter<NoteImageItemBean> {

    public NineGridViewClickAdapter(Context context, List<NoteImageItemBean> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    public void onDisplayImage(Context context, ImageView imageView, NoteImageItemBean item) {
        ImageLoaderUtil.getInstance().loadImage(context, new ImageLoader.Builder()
                .url(item.small)
                .imgView(imageView)
                .build());
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<NoteImageItemBean> imageInfo) {
        // The index comes from the grid and is used directly on imageInfo, so it must lie within
        // that list.
        NoteImageItemBean item = imageInfo.get(index);
        // 没有大图地址时预览小图
        String url = TextUtils.isEmpty(item.big) ? item.small : item.big;
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.KEY_URL, url);
        context.startActivity(intent);
    }
}
