/*
 * Fills list rows with a forum category's name, post count and round icon, taking each item from
 * mList by row position. Icons load through the app's ImageLoaderUtil, with a default placeholder
 * shown until the URL has loaded.
 */
package com.quaberen.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseAdapter;
import com.quaberen.app.entity.ForumCategoryEntity;
import com.quaberen.app.utils.ViewHolder;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

public class ForumDetailAdapter extends BaseAdapter<ForumCategoryEntity.DataEntity> {
    public ForumDetailAdapter(Context context, List<ForumCategoryEntity.DataEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(
                mInflater, R.layout.adapter_forum_detail_item, position, convertView, parent);
        // Every field is set on every bind, so a reused row does not keep a previous item's text
        // or icon.
        viewHolder.setText(R.id.title, mList.get(position).getName());
        viewHolder.setText(R.id.count, mList.get(position).getPosts());

        ImageView image = (ImageView) viewHolder.getView(R.id.image);

        // Circle cropping plus a placeholder keeps the icon slot round and filled while the image
        // loads.
        ImageLoader loader = new ImageLoader.Builder()
                .url(mList.get(position).getIcon())
                .circle(true)
                .placeHolder(R.drawable.ic_def_place_holder)
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
        return viewHolder.getConvertView();
    }

}
