/*
 * Binds each recommended user in the square's user row: round avatar, nickname, and follow text
 * whose wording and color depend on is_follow being 1. Only the follow text is a child click view.
 * NoteSquareAdapter forwards its clicks together with this adapter and the index in its user list.
 */
package com.quaberen.app.module.note.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 笔记广场中“推荐关注”行里横向排列的用户
 */
public class NoteSquareUserAdapter extends BaseQuickAdapter<UserItemBean, BaseViewHolder> {

    public NoteSquareUserAdapter(List<UserItemBean> data) {
        super(R.layout.item_note_square_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserItemBean item) {
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                .url(item.photo)
                .circle(true)
                .imgView(avatar)
                .build());
        helper.setText(R.id.nickname, item.nickname);
        helper.setText(R.id.follow_text, item.is_follow == 1 ? R.string.note_followed : R.string.note_follow);
        helper.setTextColor(R.id.follow_text, mContext.getResources().getColor(
                item.is_follow == 1 ? R.color.color_cc : R.color.color_note_f59fb4));
        helper.addOnClickListener(R.id.follow_text);
    }
}
