/*
 * Binds each note to a list row showing a relative time, formatted content text with a line cap,
 * the comment and like counts, a like-state icon and colour, and an image grid. The like button
 * and the image grid are registered as child-click targets, so taps on them go to the host's
 * child-click listener rather than being handled here. Every field is set on each bind because
 * rows are recycled.
 */
package com.quaberen.app.adapter.note;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.note.NoteItemBean;
import com.quaberen.app.util.NoteStringFormatUtil;
import com.quaberen.app.util.NoteTimeUtils;
import com.quaberen.app.view.emojitextview.WeiBoContentTextUtil;
import com.quaberen.app.view.ninegrid.NineGridView;

import java.util.List;

public class NoteIndexAdapter extends BaseQuickAdapter<NoteItemBean, BaseViewHolder> {

    public NoteIndexAdapter(List<NoteItemBean> data) {
        super(R.layout.adapter_user_note_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteItemBean item) {
        // create_time holds seconds; multiplying by 1000L widens to long before converting to
        // milliseconds, so large timestamps don't overflow int.
        helper.setText(R.id.add_time, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L));
        final TextView textView = helper.getView(R.id.content);

        // Notes with pictures cap the text at 3 lines and text-only notes at 5, leaving room for
        // the grid. Both branches set the cap because a recycled view keeps the old value.
        if (item.pictures != null && item.pictures.size() > 0) {
            textView.setMaxLines(3);
        } else {
            textView.setMaxLines(5);
        }
        textView.setText(WeiBoContentTextUtil.getWeiBoContent(NoteStringFormatUtil.format(item.content), mContext, textView));

        TextView btnZan = helper.getView(R.id.zan_btn);
        TextView btnComment = helper.getView(R.id.comment_btn);

        // A null comment count or the string "0" shows the localized comment label. Any other
        // string, such as "12", is shown as it is.
        if (item.comment != null)
            if (item.comment.equals("0")) {
                btnComment.setText(mContext.getResources().getString(R.string.user_center_comment));
            } else {
                btnComment.setText(item.comment);
            }
        else btnComment.setText(mContext.getResources().getString(R.string.user_center_comment));

        // A count of zero or below shows the praise label instead of a number.
        if (item.support > 0) {
            btnZan.setText(String.valueOf(item.support));
        } else {
            btnZan.setText(R.string.user_center_praise);
        }

        Drawable drawable = null;
        if (item.is_support == 1) {
            drawable = mContext.getResources().getDrawable(R.drawable.note_list_support_on);
            btnZan.setTextColor(mContext.getResources().getColor(R.color.discovery_pressed));
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.note_list_support);
            btnZan.setTextColor(mContext.getResources().getColor(R.color.color_66));
        }

        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first. The icon goes on the right of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btnZan.setCompoundDrawables(null, null, drawable, null);

        helper.addOnClickListener(R.id.image_grid);
        NineGridView nineGridView = helper.getView(R.id.image_grid);
        // A new grid adapter is built on each bind from this item's picture list, so a recycled
        // grid never shows another note's images.
        nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, item.pictures));

        helper.addOnClickListener(R.id.zan_btn);
    }
}
