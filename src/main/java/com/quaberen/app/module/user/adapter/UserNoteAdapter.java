/*
 * Binds the personal-center note list by reusing BaseMultiItemNoteAdapter's note binding. It
 * unwraps each square item's data to a note, hides the category and follow controls, and shows a
 * state label for non-public notes.
 */
package com.quaberen.app.module.user.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.note.NoteItemBean;
import com.quaberen.app.model.bean.note.NoteSquareItemBean;
import com.quaberen.app.module.note.adapter.BaseMultiItemNoteAdapter;

import java.util.List;

/**
 * 描述：个人中心笔记adapter
 */
public class UserNoteAdapter extends BaseMultiItemNoteAdapter<NoteSquareItemBean, BaseViewHolder> {

    public UserNoteAdapter(List<NoteSquareItemBean> data) {
        super(data);
        // Type 2 is the only layout registered, so every entry must report that item type.
        addItemType(2, R.layout.item_note_type_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteSquareItemBean item) {
        // Each item's data field is cast to NoteItemBean, so only note entries may reach this
        // adapter.
        initNote(helper, ((NoteItemBean) item.data));
    }

    @Override
    protected void initNote(BaseViewHolder helper, NoteItemBean item) {
        // super runs first so that the three visibility settings below override whatever the
        // shared note binding left on those views.
        super.initNote(helper, item);
        // 不显示分类标签
        helper.setGone(R.id.cate_control_layout, false);
        // 不显示关注、取消关注字样
        helper.setGone(R.id.follow_text, false);
        // 非公开时显示状态字样
        helper.setGone(R.id.note_state, item.is_public == 0);
    }
}
