/*
 * Binds topic rows: the name wrapped in #, so "cats" shows as "#cats#", and the note count put
 * into a format string. No clicks are set here; the list's owner sets the item listener.
 */
package com.quaberen.app.module.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.note.NoteTopicItemBean;

import java.util.List;

/**
 * 话题列表：#名字# 与笔记数
 */
public class NoteTopicAdapter extends BaseQuickAdapter<NoteTopicItemBean, BaseViewHolder> {

    public NoteTopicAdapter(List<NoteTopicItemBean> data) {
        super(R.layout.item_note_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteTopicItemBean item) {
        helper.setText(R.id.topic_name, "#" + item.topic_name + "#");
        helper.setText(R.id.topic_count, mContext.getString(R.string.note_topic_count, item.note_count));
    }
}
