/*
 * Attention-page list that mixes note rows (type 2), bound by the shared initNote, with
 * recommended-user rows (type 7). Each user row shows an avatar, a name, a signature or a default
 * line, and the follow state. It registers follow and the "more" entry as child clicks. Only the
 * last user row in a run of type-7 rows shows the "more" entry.
 */
package com.quaberen.app.module.note.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.note.NoteItemBean;
import com.quaberen.app.model.bean.note.NoteSquareItemBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 关注页列表：2 关注用户的笔记，7 推荐用户。最后一个推荐用户下显示“更多”入口。
 */
public class NoteAttentionAdapter extends BaseMultiItemNoteAdapter<NoteSquareItemBean, BaseViewHolder> {

    public NoteAttentionAdapter(List<NoteSquareItemBean> data) {
        super(data);
        // These are the values the rows' getItemType returns; convert switches on the same two
        // numbers.
        addItemType(2, R.layout.item_note_type_note);
        addItemType(7, R.layout.item_note_attention_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteSquareItemBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                initNote(helper, (NoteItemBean) item.data);
                break;
            case 7:
                bindUser(helper, (UserItemBean) item.data);
                break;
        }
    }

    private void bindUser(BaseViewHolder helper, UserItemBean item) {
        ImageView avatar = helper.getView(R.id.user_avatar);
        ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                .url(item.photo)
                .circle(true)
                .imgView(avatar)
                .build());
        helper.setText(R.id.user_nickname, item.nickname);
        // A null or empty signature falls back to a default string.
        if (TextUtils.isEmpty(item.signature)) {
            helper.setText(R.id.user_signature, R.string.user_info_note_user);
        } else {
            helper.setText(R.id.user_signature, item.signature);
        }
        helper.setText(R.id.user_follow_text, item.is_follow == 1 ? R.string.note_followed : R.string.note_follow);
        helper.setTextColor(R.id.user_follow_text, mContext.getResources().getColor(
                item.is_follow == 1 ? R.color.color_cc : R.color.color_note_f59fb4));
        // 数据位置（去掉头部）之后不再是用户行时，这一行是最后一个用户
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean last = position + 1 >= getData().size() || getData().get(position + 1).getItemType() != 7;
        helper.setGone(R.id.more_layout, last);
        helper.addOnClickListener(R.id.user_follow_text)
                .addOnClickListener(R.id.more_layout);
    }
}
