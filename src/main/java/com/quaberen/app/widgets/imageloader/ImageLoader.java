/*
 * Narrows the core ImageLoader's Builder so that chained calls return this package's Builder.
 * build() then yields this package's ImageLoader. Each override only calls the parent setter and
 * returns this.
 */
package com.quaberen.app.widgets.imageloader;

import android.widget.ImageView;

/**
 * 实现见 {@link com.quaberen.core.imageloader.ImageLoader}；Builder 的各方法返回本包的类型。
 */
public class ImageLoader extends com.quaberen.core.imageloader.ImageLoader {

    /**
     * Private, so instances come only from Builder.build().
     */
    private ImageLoader(Builder builder) {
        super(builder);
    }

    public static class Builder extends com.quaberen.core.imageloader.ImageLoader.Builder {

        @Override
        public Builder url(String url) {
            super.url(url);
            return this;
        }

        @Override
        public Builder placeHolder(int placeHolder) {
            super.placeHolder(placeHolder);
            return this;
        }

        @Override
        public Builder errorHolder(int errorHolder) {
            super.errorHolder(errorHolder);
            return this;
        }

        @Override
        public Builder imgView(ImageView imgView) {
            super.imgView(imgView);
            return this;
        }

        @Override
        public Builder centerCrop(boolean centerCrop) {
            super.centerCrop(centerCrop);
            return this;
        }

        @Override
        public Builder circle(boolean circle) {
            super.circle(circle);
            return this;
        }

        @Override
        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}
