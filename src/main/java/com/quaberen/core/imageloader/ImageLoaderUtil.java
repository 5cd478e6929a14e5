package com.quaberen.core.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 用 Glide 执行图片加载。
 */
public class ImageLoaderUtil {

    private static ImageLoaderUtil sInstance;

    protected ImageLoaderUtil() {
    }

    public static synchronized ImageLoaderUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoaderUtil();
        }
        return sInstance;
    }

    /**
     * 按 imageLoader 的参数加载
     */
    public void loadImage(Context context, ImageLoader imageLoader) {
        load(context, imageLoader, null);
    }

    /**
     * 按 imageLoader 的参数加载，四个角都切成半径 radius（px）的圆角
     */
    public void loadRoundedImage(Context context, ImageLoader imageLoader, int radius) {
        loadRoundedImage(context, imageLoader, radius, RoundedCornersTransformation.CornerType.ALL);
    }

    /**
     * 按 imageLoader 的参数加载，cornerType 所指的角切成半径 radius（px）的圆角
     */
    public void loadRoundedImage(Context context, ImageLoader imageLoader, int radius, RoundedCornersTransformation.CornerType cornerType) {
        load(context, imageLoader, new RoundedCornersTransformation(context, radius, 0, cornerType));
    }

    /**
     * 加载图片资源
     */
    public void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).dontAnimate().into(imageView);
    }

    /**
     * 加载网络图片
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * 加载本地文件
     */
    public void loadImage(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).dontAnimate().into(imageView);
    }

    @SuppressWarnings("unchecked")
    private void load(Context context, ImageLoader imageLoader, Transformation<Bitmap> corner) {
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        transformations.add(imageLoader.centerCrop ? new CenterCrop(context) : new FitCenter(context));
        if (imageLoader.circle) {
            transformations.add(new CircleTransformation(context));
        }
        if (corner != null) {
            transformations.add(corner);
        }
        // No cross-fade: circle and rounded image views do not draw the transition drawable.
        Glide.with(context)
                .load(imageLoader.url)
                .placeholder(imageLoader.placeHolder)
                .error(imageLoader.errorHolder)
                .bitmapTransform(transformations.toArray(new Transformation[transformations.size()]))
                .dontAnimate()
                .into(imageLoader.imgView);
    }
}
