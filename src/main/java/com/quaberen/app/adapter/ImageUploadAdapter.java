/*
 * Fills a photo-upload grid in which each cell is a square image. The cells are read from the
 * static UploadPhotoUtil.tempImages list, not from the list passed to the constructor. One
 * trailing "add" cell follows the picked photos until the configured maximum is reached. The cell
 * size is computed once from the screen width and cached.
 */
package com.quaberen.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseAdapter;
import com.quaberen.app.configs.Configs;
import com.quaberen.app.utils.DisplayUtil;
import com.quaberen.app.utils.ViewHolder;
import com.quaberen.app.utils.upload.UploadPhotoUtil;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public class ImageUploadAdapter
        extends BaseAdapter<ImageItem> {
    /**
     * Number of grid columns used to size the cells; the two-argument constructor uses 4. It must
     * be non-zero because it divides the width.
     */
    private int columnCount = 0;
    /**
     * Set on the first getView call and applied to every later cell.
     */
    private LinearLayout.LayoutParams imageParams;

    public ImageUploadAdapter(Context context, List<ImageItem> datas) {
        this(context, datas, 4);
    }

    public ImageUploadAdapter(Context context, List<ImageItem> datas, int columnCount) {
        super(context, datas);
        this.columnCount = columnCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(mInflater, R.layout.adapter_upload_image_item, position, convertView, parent);
        ImageView imageView = holder.getView(R.id.upload_image);
        if (imageParams == null) {
            int screenWidth = DisplayUtil.getDisplayWidthPixels(mContext);
            int spacing = mContext.getResources().getDimensionPixelSize(R.dimen.upload_grid_spacing);
            imageParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Leaves columnCount + 1 gaps, one at each edge and one between each pair of cells.
            // With a 1080-pixel screen, 10-pixel spacing and 4 columns: (1080 - 5 * 10) / 4 = 1030
            // / 4 = 257.
            int cellSize = (screenWidth - (columnCount + 1) * spacing)/columnCount;
            imageParams.height = cellSize;
            imageParams.width = cellSize;
        }
        imageView.setLayoutParams(imageParams);
        // Any position past the last picked photo shows the add image.
        if (position >= UploadPhotoUtil.tempImages.size()) {
            Glide.with(mContext).load(R.drawable.ic_upload_image_add).into(imageView);
            if (position == Configs.PHOTO_UPLOAD_MAX_COUNT) {
                imageView.setVisibility(View.GONE);
            }
        }else {
            ImageItem item = UploadPhotoUtil.tempImages.get(position);
            Glide.with(mContext).load(item.path).into(imageView);
        }
        return holder.getConvertView();
    }

    @Override
    public int getCount() {
        // While fewer photos than the maximum are picked, the count is one more than the photo
        // count: 3 photos give 4 cells, the last being the add cell. At the maximum, no add cell
        // is counted.
        return UploadPhotoUtil.tempImages.size() != Configs.PHOTO_UPLOAD_MAX_COUNT ? UploadPhotoUtil.tempImages.size() + 1 : Configs.PHOTO_UPLOAD_MAX_COUNT;
    }
}
