/*
 * Pages through a list of pictures, creating a zoomable PhotoView for each page and loading its
 * URL without center cropping. Taps and long presses on a page are passed to an optional
 * PhotoViewClickListener, and a long press also passes that page's URL. getItemPosition returns
 * POSITION_NONE, so after setData and notifyDataSetChanged the pager destroys and recreates every
 * page.
 */
package com.quaberen.app.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quaberen.app.R;
import com.quaberen.app.entity.GalleryEntity;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryAdapter extends PagerAdapter {
    public PhotoViewClickListener listener;
    private Activity activity;
    /**
     * The empty list is replaced by the constructor's argument; the constructor and setData both
     * keep a reference to the caller's list.
     */
    private List<GalleryEntity.DataEntity.PicInfoEntity> pictures = new ArrayList<>();

    public GalleryAdapter(Activity activity, List<GalleryEntity.DataEntity.PicInfoEntity> arrayList) {
        this.activity = activity;
        this.pictures = arrayList;
    }

    /**
     * Does not notify the pager; the caller must call notifyDataSetChanged for the new pictures to
     * appear.
     */
    public void setData(ArrayList<GalleryEntity.DataEntity.PicInfoEntity> arrayList) {
        this.pictures = arrayList;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        // Declared final so the long-click listener below reports this page's URL.
        final GalleryEntity.DataEntity.PicInfoEntity picture  = pictures.get(position);
        ImageLoader loader = new ImageLoader.Builder()
                .url(picture.getUrl())
                .centerCrop(false)
                .placeHolder(R.drawable.ic_gallery_load_holder)
                .imgView(photoView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(activity, loader);

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The null check lets the adapter work with no listener set.
                if (GalleryAdapter.this.listener != null) {
                    listener.onPhotoTap(view, x, y);
                }
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (GalleryAdapter.this.listener != null) {
                    listener.onLongClick(v, picture.getUrl());
                }
                // Returning true consumes the long press whether or not a listener is set.
                return true;
            }
        });
        // The page must be added to the container here; the returned view is the key that
        // isViewFromObject compares.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return photoView;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    public interface PhotoViewClickListener {
        void onPhotoTap(View view, float x, float y);

        void onLongClick(View view, String url);
    }

}
