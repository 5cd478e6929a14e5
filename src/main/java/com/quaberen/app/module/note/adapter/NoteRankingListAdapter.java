/*
 * Ranking list holding note rows (type 1), bound through initNote, and user rows (type 2) that
 * show a rank number, avatar, name and two counts. Only note rows register child clicks, through
 * initNote.
 */
package com.quaberen.app.module.note.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.note.NoteItemBean;
import com.quaberen.app.model.bean.note.NoteRankingItemBean;
import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 排行榜列表：1 笔记（魅力榜），2 用户（活跃榜，带名次）
 */
public class NoteRankingListAdapter extends BaseMultiItemNoteAdapter<NoteRankingItemBean, BaseViewHolder> {

    public NoteRankingListAdapter(List<NoteRankingItemBean> data) {
        super(data);
        addItemType(1, R.layout.item_note_type_note);
        addItemType(2, R.layout.item_note_ranking_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteRankingItemBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                initNote(helper, (NoteItemBean) item.data);
                break;
            case 2:
                bindUser(helper, (UserItemBean) item.data);
                break;
        }
    }

    private void bindUser(BaseViewHolder helper, UserItemBean item) {
        // The rank comes from the row's data index plus one, so with no header the row at layout
        // position 0 shows 1. Every data row before it, of either type, counts toward the rank.
        helper.setText(R.id.ranking_number, String.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount() + 1));
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                .url(item.photo)
                .circle(true)
                .imgView(avatar)
                .build());
        helper.setText(R.id.nickname, item.nickname);
        // The note count and the support count fill the two placeholders of the format string, in
        // that order.
        helper.setText(R.id.ranking_count, mContext.getString(R.string.note_ranking_user_count,
                item.note_count, item.support_count));
    }
}
