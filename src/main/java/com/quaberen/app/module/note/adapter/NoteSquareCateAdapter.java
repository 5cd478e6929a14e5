/*
 * Category list that colors the category whose cat_id equals selectedId pink and all others grey.
 * selectedId starts at 0, so until it is set only a category with id 0 is highlighted.
 * setSelectedId rebinds every row so the old highlight is cleared.
 */
package com.quaberen.app.module.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.note.NoteCategoryItemBean;

import java.util.List;

/**
 * 笔记广场的分类列表，选中的分类用粉色标出
 */
public class NoteSquareCateAdapter extends BaseQuickAdapter<NoteCategoryItemBean, BaseViewHolder> {
    private int selectedId;

    public NoteSquareCateAdapter(List<NoteCategoryItemBean> data) {
        super(R.layout.item_note_square_cate, data);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteCategoryItemBean item) {
        helper.setText(R.id.cate_name, item.cat_name);
        helper.setTextColor(R.id.cate_name, mContext.getResources().getColor(
                item.cat_id == selectedId ? R.color.color_note_f59fb4 : R.color.color_66));
    }
}
