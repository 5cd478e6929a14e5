/*
 * Reuses the note comment row binding for the replies under one comment, then hides the reply
 * count.
 */
package com.quaberen.app.adapter.note;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.note.NoteCommentItemBean;

import java.util.List;

/**
 * 一条评论下的回复列表：与评论行相同，但不显示回复条数
 */
public class NoteCommentDetailAdapter extends NoteDetailCommentAdapter {

    public NoteCommentDetailAdapter(List<NoteCommentItemBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteCommentItemBean item) {
        // The parent runs first because it shows reply_text when reply is above zero; hiding it
        // afterwards overrides that.
        super.convert(helper, item);
        helper.setGone(R.id.reply_text, false);
    }
}
