/*
 * Binds each forum category to a row of adapter_forum_category_item, showing only its name; the
 * quick-adapter base supplies holders and calls convert for each row.
 */
package com.quaberen.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.ForumCategory;

import java.util.List;

public class ForumCategoryAdapter extends BaseQuickAdapter<ForumCategory.DataEntity, BaseViewHolder>{
    public ForumCategoryAdapter(List<ForumCategory.DataEntity> data) {
        super(R.layout.adapter_forum_category_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumCategory.DataEntity item) {
        helper.setText(R.id.name, item.getName());
    }
}
