/*
 * Provides a four-column grid of picked note photos, ending in an "add" tile until the limit is
 * reached. The count and bindings come from the shared static UploadNotePhotoUtil.tempImages list,
 * not from the list given to the constructor. Deleting a cell removes that entry from the shared
 * list and then redraws the grid.
 */
package com.quaberen.app.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseAdapter;
import com.quaberen.app.util.UploadNotePhotoUtil;
import com.quaberen.app.util.ViewHolder;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NoteUploadAdapter extends BaseAdapter<ImageItem> {
    /**
     * Computed once from the first bound cell and then reused for every cell, so each cell gets
     * the same square size.
     */
    private RelativeLayout.LayoutParams imageLayoutParams;
    private int maxImages;

    public NoteUploadAdapter(Context context, List<ImageItem> dataList, int maxImages) {
        super(context, dataList);
        this.maxImages = maxImages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(mInflater, R.layout.item_feedback_image, position, convertView, parent);
        RoundedImageView imageView = holder.getView(R.id.upload_image);
        ImageView delete = holder.getView(R.id.delete_image);
        delete.setOnClickListener(new DeleteClickListener(position));
        if (imageLayoutParams == null) {
            int displayWidth = DisplayUtil.getDisplayWidthPixels(mContext);
            int space = mContext.getResources().getDimensionPixelSize(R.dimen.upload_grid_spacing);
            imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Four columns with five spacing gaps. For example, a 1080 px width and 10 px spacing
            // give (1080 - 50) / 4 = 257 px per side.
            int image_width = (displayWidth - space * 5) / 4;
            imageLayoutParams.width = imageLayoutParams.height = image_width;
        }
        imageView.setLayoutParams(imageLayoutParams);

        //更多添加按钮的显示
        if (position >= UploadNotePhotoUtil.tempImages.size()) {
            Glide.with(mContext)
                    .load(R.drawable.note_ic_image_add)
                    .into(imageView);
            delete.setVisibility(View.GONE);
            if (position == maxImages) imageView.setVisibility(View.GONE);
        } else {
            ImageItem imageItem = UploadNotePhotoUtil.tempImages.get(position);

            // Images marked isUpdate == 1 show a checked icon with delete disabled, so they can't
            // be removed from the grid. All other images get an active delete icon.
            if (imageItem.isUpdate == 1)   {
                delete.setImageResource(R.drawable.user_ic_baby_sex_cb_checked);
                delete.setEnabled(false);
            }else {
                delete.setImageResource(R.drawable.user_feedback_ic_image_delete);
                delete.setEnabled(true);
            }

            ImageLoader options = new ImageLoader.Builder().url(imageItem.path).imgView(imageView).build();
            ImageLoaderUtil.getInstance().loadImage(mContext, options);
            delete.setVisibility(View.VISIBLE);
        }
        return holder.getConvertView();
    }

    @Override
    public int getCount() {
        // With maxImages = 9, three picked images give 4 cells (three images plus the add tile).
        // Nine or more give exactly 9 cells and no add tile.
        return UploadNotePhotoUtil.tempImages.size() >= maxImages ? maxImages : UploadNotePhotoUtil.tempImages.size()  + 1;
    }

    /**
     * Holds the position captured at bind time. notifyDataSetChanged after the removal rebinds
     * every cell, so each listener gets the index that has just shifted.
     */
    private class DeleteClickListener implements View.OnClickListener {

        private int position;

        DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            UploadNotePhotoUtil.tempImages.remove(position);
            notifyDataSetChanged();
        }
    }
}
