/*
 * Binds activity items into the topic row layout, putting the title where a topic name goes and
 * the intro where the count goes; no clicks are registered here.
 */
package com.quaberen.app.module.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.note.NoteActivityItemBean;

import java.util.List;

/**
 * 笔记活动列表：标题与简介
 */
public class NoteActiveAdapter extends BaseQuickAdapter<NoteActivityItemBean, BaseViewHolder> {

    public NoteActiveAdapter(List<NoteActivityItemBean> data) {
        super(R.layout.item_note_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteActivityItemBean item) {
        helper.setText(R.id.topic_name, item.title);
        helper.setText(R.id.topic_count, item.intro);
    }
}
