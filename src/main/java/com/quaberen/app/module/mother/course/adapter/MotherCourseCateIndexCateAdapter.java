/*
 * Renders category chips and highlights the one whose id equals tagId. The selected chip gets
 * white text on the selected background; all others get color_66 text on the normal background.
 */
package com.quaberen.app.module.mother.course.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.mother.MotherCourseCateItemBean;

import java.util.List;

/**
 * 课程分类列表
 */
public class MotherCourseCateIndexCateAdapter extends BaseQuickAdapter<MotherCourseCateItemBean, BaseViewHolder> {

    /**
     * setTagId only stores this value, so rows already on screen keep their old look until they
     * are bound again.
     */
    private String tagId;

    public MotherCourseCateIndexCateAdapter(List<MotherCourseCateItemBean> data) {
        super(R.layout.item_mother_course_cate_index_cate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherCourseCateItemBean item) {
        if (item != null) {
            TextView textView = helper.getView(R.id.title);
            textView.setText(item.catName);
            // An item with a null or empty id is never selected, even when tagId is also empty.
            boolean isSelected = !TextUtils.isEmpty(item.id) && item.id.equals(getTagId());
            textView.setTextColor(isSelected ? Color.WHITE : mContext.getResources().getColor(R.color.color_66));
            textView.setBackgroundResource(isSelected ? R.drawable.bg_mother_course_cate_item_selected : R.drawable.bg_mother_course_cate_item_normal);
        }
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
