package com.quaberen.core.imageloader;

import android.widget.ImageView;

/**
 * 一次图片加载的参数，由 Builder 创建，交给 ImageLoaderUtil.loadImage 执行。
 * 默认 centerCrop，不裁圆，没有占位图和错误图。
 */
public class ImageLoader {

    final String url;
    final int placeHolder;
    final int errorHolder;
    final ImageView imgView;
    final boolean centerCrop;
    final boolean circle;

    protected ImageLoader(Builder builder) {
        this.url = builder.url;
        this.placeHolder = builder.placeHolder;
        this.errorHolder = builder.errorHolder;
        this.imgView = builder.imgView;
        this.centerCrop = builder.centerCrop;
        this.circle = builder.circle;
    }

    public static class Builder {
        private String url;
        private int placeHolder;
        private int errorHolder;
        private ImageView imgView;
        private boolean centerCrop = true;
        private boolean circle;

        /**
         * 图片地址
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * 加载中显示的图片资源
         */
        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        /**
         * 加载失败（或地址为空）时显示的图片资源
         */
        public Builder errorHolder(int errorHolder) {
            this.errorHolder = errorHolder;
            return this;
        }

        /**
         * 显示图片的控件
         */
        public Builder imgView(ImageView imgView) {
            this.imgView = imgView;
            return this;
        }

        /**
         * true（默认）裁剪填满控件，false 完整显示图片
         */
        public Builder centerCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        /**
         * true 时裁成圆形
         */
        public Builder circle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}
