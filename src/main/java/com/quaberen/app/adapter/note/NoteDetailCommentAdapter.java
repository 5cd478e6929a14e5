/*
 * Binds each comment to an item_note_comment row with a circular avatar, nickname, relative time,
 * content, like count and reply count. The avatar, like and delete views are registered as
 * child-click targets, so a listener such as NoteCommentRowClickListener handles their taps.
 */
package com.quaberen.app.adapter.note;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.note.NoteCommentItemBean;
import com.quaberen.app.util.NoteTimeUtils;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.SpUtil;

import java.util.List;

/**
 * 笔记的评论列表。头像、点赞、删除（只在自己的评论上显示）交给 OnItemChildClickListener。
 */
public class NoteDetailCommentAdapter extends BaseQuickAdapter<NoteCommentItemBean, BaseViewHolder> {

    public NoteDetailCommentAdapter(List<NoteCommentItemBean> data) {
        super(R.layout.item_note_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteCommentItemBean item) {
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                .url(item.photo)
                .circle(true)
                .imgView(avatar)
                .build());
        helper.setText(R.id.nickname, item.nickname);
        // create_time 为秒
        helper.setText(R.id.time, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L));
        helper.setText(R.id.content, item.content);
        // With no likes the button shows the praise label instead of a count; support 3 shows "3".
        helper.setText(R.id.support_btn, item.support > 0 ? String.valueOf(item.support)
                : mContext.getString(R.string.user_center_praise));
        // The button is highlighted when the current user has liked the comment (is_support 1),
        // and grey otherwise.
        helper.setTextColor(R.id.support_btn, mContext.getResources().getColor(
                item.is_support == 1 ? R.color.discovery_pressed : R.color.color_99));
        // Delete shows only when the stored user_id equals the comment's uid. With no stored id it
        // stays hidden.
        String userId = SpUtil.getInstance().getString("user_id", null);
        helper.setGone(R.id.delete_btn, userId != null && userId.equals(item.uid));
        // 有回复时显示回复条数
        helper.setGone(R.id.reply_text, item.reply > 0);
        // The count text is formatted into note_comment_reply_count even when the view is hidden.
        helper.setText(R.id.reply_text, mContext.getString(R.string.note_comment_reply_count, item.reply));
        helper.addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.support_btn)
                .addOnClickListener(R.id.delete_btn);
    }
}
