/*
 * Fills each row of the picture book collection screen, which has two modes switched by the modify
 * flag. In edit mode a row shows a delete button on a tinted background; otherwise it shows a play
 * button, whose background depends on whether the book is available. Clicks on both buttons are
 * registered as child clicks, so the adapter's item-child click listener handles them. setModify
 * only changes the flag, so visible rows change only after the caller tells the adapter to redraw
 * them.
 */
package com.quaberen.app.module.home.book.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.bean.home.book.PictureBookItemBean;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;

import java.util.List;

public class PictureBookManageAdapter extends BaseQuickAdapter<PictureBookItemBean, BaseViewHolder> {
    /**
     * Starts false, so rows first appear in normal play mode.
     */
    private boolean modify = false;

    public PictureBookManageAdapter(List<PictureBookItemBean> data) {
        super(R.layout.item_home_picture_book_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureBookItemBean bean) {
        if (bean != null) {
            // The background is set on every bind, so a reused row follows the current mode.
            holder.itemView.setBackgroundResource(isModify() ? R.color.color_f4f8f9 : android.R.color.transparent);
            // Buttons are hidden with setVisible, so each keeps its layout space while the other
            // is shown.
            holder.setVisible(R.id.del_btn, isModify())
                    .setVisible(R.id.play_btn, !isModify())
                    .setBackgroundRes(R.id.play_btn, bean.status == Constants.PICTURE_BOOK_STATUS_AVAILABLE ? R.drawable
                            .bg_home_picture_book_manage_play : R.drawable
                            .bg_home_picture_book_manage_play_unable)
                    .addOnClickListener(R.id.play_btn)
                    .addOnClickListener(R.id.del_btn);
            // As in the index list, at most two tags are shown, and both visibilities are set each
            // time.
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
            // The collect time string goes into a formatted string resource instead of being shown
            // raw.
            holder.setText(R.id.title, bean.title).setText(R.id.play_time, mContext.getString(R
                    .string.picture_book_collect_time, bean.collect_time_str));
            ImageView view = holder.getView(R.id.image);
            // This list uses the micro thumbnail size, where the index list uses the small one.
            ImageLoader loader = new ImageLoader.Builder().url(OssThumbUtil
                    .getMicroUrl(bean.picture)).imgView(view).build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px
                    (mContext, 3));
        }
    }

    public boolean isModify() {
        return modify;
    }

    /**
     * Nothing is redrawn here, so callers must notify the adapter after changing the mode.
     */
    public void setModify(boolean modify) {
        this.modify = modify;
    }
}
