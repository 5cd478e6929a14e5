/*
 * Binds a note feed item to a row: avatar, nickname, relative time, a hot badge, content text,
 * like and comment counts, and a nine-image grid. Clicks on the avatar and the like button are
 * registered as child clicks, so the hosting screen handles them through the adapter's child-click
 * listener.
 */
package com.quaberen.app.adapter.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.adapter.note.NineGridViewClickAdapter;
import com.quaberen.app.model.note.NoteItemBean;
import com.quaberen.app.util.NoteStringFormatUtil;
import com.quaberen.app.util.NoteTimeUtils;
import com.quaberen.app.view.emojitextview.WeiBoContentTextUtil;
import com.quaberen.app.view.ninegrid.NineGridView;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class HomeNoteAdapter extends BaseQuickAdapter<NoteItemBean, BaseViewHolder> {

    public HomeNoteAdapter(List<NoteItemBean> data) {
        super(R.layout.adapter_frag_note_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteItemBean item) {
        ImageView imageView = helper.getView(R.id.header);
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.photo).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        helper.setText(R.id.user_name, item.nickname);
        // create_time is in seconds. Multiplying by the long 1000L gives milliseconds and keeps
        // large timestamps from overflowing int arithmetic.
        helper.setText(R.id.time, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L));
        ImageView hotImage = helper.getView(R.id.hot_image);
        // Any positive top value shows the badge. Zero or negative hides it with GONE, so it takes
        // no space in the row.
        if (item.top > 0) {
            hotImage.setVisibility(View.VISIBLE);
        } else {
            hotImage.setVisibility(View.GONE);
        }
        TextView textView = helper.getView(R.id.content);
        // A note with pictures shows at most 3 text lines, leaving room for the grid. A null or
        // empty picture list allows 5.
        if (null != item.pictures && item.pictures.size() > 0) {
            textView.setMaxLines(3);
        } else {
            textView.setMaxLines(5);
        }
        textView.setText(WeiBoContentTextUtil.getWeiBoContent(NoteStringFormatUtil.format(item.content), mContext, textView));
        // This row has no item-level click binding; only the like button and the avatar report
        // clicks, through the adapter's child-click callback.
        helper.addOnClickListener(R.id.praise);
        TextView praise = helper.getView(R.id.praise);
        TextView comment = helper.getView(R.id.comment);
        // A zero count shows the label text instead of "0".
        if (item.support == 0) {
            praise.setText(mContext.getResources().getString(R.string.user_center_praise));
        } else {
            praise.setText(String.valueOf(item.support));
        }
        // The comment count arrives as a string. Null and "0" both show the label, and any other
        // value is displayed as is.
        if (null != item.comment) {
            if (item.comment.equals("0")) {
                comment.setText(mContext.getResources().getString(R.string.user_center_comment));
            } else {
                comment.setText(item.comment);
            }
        } else {
            comment.setText(mContext.getResources().getString(R.string.user_center_comment));
        }
        if (item.is_support == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.note_list_support_on);
            // setCompoundDrawables draws only within the drawable's own bounds, so bounds must be
            // set first or the icon is not drawn at its size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            praise.setCompoundDrawables(drawable, null, null, null);
            praise.setTextColor(mContext.getResources().getColor(R.color.discovery_pressed));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.note_list_support);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            praise.setCompoundDrawables(drawable, null, null, null);
            praise.setTextColor(mContext.getResources().getColor(R.color.tool_text_color));
        }
        helper.addOnClickListener(R.id.header);
        NineGridView nineGridView = helper.getView(R.id.image_grid);
        // A new grid adapter is built on each bind, so a recycled row never keeps the previous
        // note's pictures.
        NineGridViewClickAdapter nineGridViewClickAdapter = new NineGridViewClickAdapter(mContext, item.pictures);
        nineGridView.setAdapter(nineGridViewClickAdapter);
    }
}
