/*
 * Fills each picture book cell of the index list: it sizes the cell to a third of the usable
 * screen width, then shows a hot badge, the title, up to two description tags and a rounded small
 * thumbnail. The list handed to the constructor is the data the base adapter binds, and convert
 * runs once per row shown.
 */
package com.quaberen.app.module.home.book.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class PictureBookIndexListAdapter extends BaseQuickAdapter<PictureBookItemBean, BaseViewHolder> {

    public PictureBookIndexListAdapter(List<PictureBookItemBean> data) {
        super(R.layout.item_home_picture_book_index_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureBookItemBean bean) {
        // A null bean skips all binding, so the row is left as it was.
        if (bean != null) {
            // With a 1080 px wide screen and a density of 3, 16 dp is 48 px, so each cell is (1080
            // - 48) / 3 = 344 px; integer division drops any remainder.
            int width = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext,
                    16)) / 3;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView
                    .getLayoutParams();
            params.width = width;
            // Positions 0, 1 and 2 get a 16 dp top margin and all later ones get 0. The 0 is set
            // explicitly so a reused row does not keep an old margin.
            params.setMargins(0, holder.getAdapterPosition() < 3 ? DisplayUtil.dip2px(mContext,
                    16) : 0, 0, 0);
            holder.itemView.setLayoutParams(params);
            // setGone shows the badge only when is_hot is 1 and removes it from the layout
            // otherwise.
            holder.setGone(R.id.hot_tag, bean.is_hot == 1).setText(R.id.title, bean.title);
            // Only the first two description entries are shown, and any further ones are ignored.
            // Each branch sets both tags' visibility, so a reused row does not keep stale tags.
            if (bean.description != null && bean.description.size() > 0) {
                holder.setText(R.id.tag_one, bean.description.get(0));
                holder.setVisible(R.id.tag_one, true);
                if (bean.description.size() > 1) {
                    holder.setText(R.id.tag_two, bean.description.get(1));
                    holder.setVisible(R.id.tag_two, true);
                } else {
                    holder.setVisible(R.id.tag_two, false);
                }
            } else {
                holder.setVisible(R.id.tag_one, false).setVisible(R.id.tag_two, false);
            }
            ImageView view = holder.getView(R.id.image);
            // The thumbnail URL comes from getSmallUrl, and its corners are rounded by 3 dp.
            ImageLoader loader = new ImageLoader.Builder().url(OssThumbUtil.getSmallUrl(bean
                    .picture)).imgView(view).build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px
                    (mContext, 3));
        }
    }
}
