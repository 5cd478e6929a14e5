/*
 * Implements the image picker library's ImageLoader by loading local files through Glide,
 * center-cropped into the target view, with one drawable used for both placeholder and error.
 */
package com.quaberen.app.configs;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaberen.app.R;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * 图片选择
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)  //配置上下文
                .load("file://" + path)      //设置图片路径
                .centerCrop()
                .error(R.drawable.ic_def_place_holder)           //设置错误图片
                .placeholder(R.drawable.ic_def_place_holder)     //设置占位图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
