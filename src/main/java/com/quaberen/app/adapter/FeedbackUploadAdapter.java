/*
 * Renders a grid of square thumbnails for the images held in the shared static list
 * UploadPhotoUtil.tempImages, followed by one "add" tile while fewer than
 * Constants.PHOTO_FEEDBACK_MAX_COUNT images exist. getCount and getView both read that shared
 * list, not the list handed to the constructor, so tile positions map directly onto tempImages
 * indexes. Each image tile gets a DeleteClickListener that removes its entry from tempImages and
 * calls notifyDataSetChanged to rebuild the grid. Tile size is computed on the first bind and then
 * reused for every tile.
 */
package com.quaberen.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseAdapter;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.utils.DisplayUtil;
import com.quaberen.app.utils.ViewHolder;
import com.quaberen.app.utils.upload.UploadPhotoUtil;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FeedbackUploadAdapter extends BaseAdapter<ImageItem> {

    /**
     * Taken from the first bound image view and sized on the first getView, then applied to every
     * tile after that.
     */
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Number of grid columns in the width calculation; it is a divisor, so it must be positive.
     */
    private int spanCount;

    public FeedbackUploadAdapter(Context context, List<ImageItem> list, int spanCount) {
        super(context, list);
        this.spanCount = spanCount;
    }

    /**
     * Defaults to four columns.
     */
    public FeedbackUploadAdapter(Context context, List<ImageItem> list) {
        this(context, list, 4);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = ViewHolder.getViewHolder(mInflater, R.layout.adapter_feedback_image_item, position, convertView, parent);
        RoundedImageView uploadImage = (RoundedImageView) viewHolder.getView(R.id.upload_image);
        ImageView ivDelete = (ImageView) viewHolder.getView(R.id.delete_image);

        // A new listener is made on every bind with the current position, so a recycled view
        // deletes the image it now shows.
        ivDelete.setOnClickListener(new DeleteClickListener(position));

        if (layoutParams == null) {
            int screenWidth = DisplayUtil.getDisplayWidthPixels(mContext);
            int spacing = mContext.getResources().getDimensionPixelSize(R.dimen.upload_grid_spacing);
            layoutParams = (RelativeLayout.LayoutParams) uploadImage.getLayoutParams();

            // Width minus spanCount+1 gaps, split evenly with integer division. E.g. 1080px, 10px spacing,
            // 4 columns: (1080 - 50) / 4 = 257.
            int itemWidth = (screenWidth - (spacing) * (spanCount + 1)) / (spanCount);
            layoutParams.height = itemWidth;
            layoutParams.width = itemWidth;
        }
        uploadImage.setLayoutParams(layoutParams);

        // Positions past the last selected image show the add tile; with 2 images getCount is 3,
        // so position 2 lands here.
        if (position >= UploadPhotoUtil.tempImages.size()) {
            //最后一个直接加载本地额图片
            Glide
                    .with(mContext)
                    .load(R.drawable.ic_feedback_image_add)
                    .into(uploadImage);
            // The add tile has no image to remove, so its delete icon is hidden.
            ivDelete.setVisibility(View.GONE);
            if (position == Constants.PHOTO_FEEDBACK_MAX_COUNT) {
                uploadImage.setVisibility(View.GONE);
            }
        } else {
            //加载已选择的图片
            ImageItem imageItem = UploadPhotoUtil.tempImages.get(position);

            ImageLoader loader = new ImageLoader.Builder()
                    .url(imageItem.path)
                    .imgView(uploadImage)
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, loader);
            ivDelete.setVisibility(View.VISIBLE);
        }

        return viewHolder.getConvertView();
    }

    @Override
    public int getCount() {
        // With fewer images than the maximum, one extra slot is added for the add tile (2 images
        // give 3 tiles); once the list reaches the maximum, exactly that many tiles are shown and
        // no add tile.
        return UploadPhotoUtil.tempImages.size() < Constants.PHOTO_FEEDBACK_MAX_COUNT ? UploadPhotoUtil.tempImages.size() + 1 : Constants.PHOTO_FEEDBACK_MAX_COUNT;
    }

    /**
     * 移除图片的监听事件
     */
    private class DeleteClickListener implements View.OnClickListener {
        private int position;

        DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Removes by the captured index from the shared list; the refresh then rebinds every
            // tile, so later images shift down one slot and get listeners with their new indexes.
            UploadPhotoUtil.tempImages.remove(position);
            notifyDataSetChanged();
        }
    }
}
