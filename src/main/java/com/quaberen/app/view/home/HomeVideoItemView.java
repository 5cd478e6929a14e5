/*
 * One page of the home video carousel. The constructor inflates the item layout into this
 * LinearLayout and keeps the cover image and title views. setData then fills both from a
 * VideoItemModel, loading the cover through the shared ImageLoaderUtil instance.
 */
package com.quaberen.app.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.model.home.VideoItemModel;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

/**
 * Description   : 首页视频轮播的一页：封面与标题
 */
public class HomeVideoItemView extends LinearLayout {
    private ImageView mImage;
    private TextView mTitle;

    public HomeVideoItemView(Context context) {
        this(context, null);
    }

    public HomeVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_home_video_item, this);
        mImage = (ImageView) findViewById(R.id.image);
        mTitle = (TextView) findViewById(R.id.title);
    }

    /**
     * Can be called again with a new model; each call starts a fresh image load into the same
     * ImageView. A null model throws as soon as its fields are read.
     */
    public void setData(VideoItemModel model) {
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(model.picture)
                .imgView(mImage)
                .build();
        ImageLoaderUtil.getInstance().loadImage(getContext(), imageLoader);
        mTitle.setText(model.title);
    }
}
