/*
 * Backs a list of answer entities with the adapter_detail_answer_list_item layout.
 * BaseQuickAdapter inflates that layout for each entry in the list given to the constructor.
 */
package com.quaberen.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.QuestionDetailEntity;

import java.util.List;

/**
 * Description: 提问详情回答adapter
 */

public class QuestionDetailAnswerAdapter extends BaseQuickAdapter<QuestionDetailEntity.DataEntity.AInfoEntity, BaseViewHolder> {

    public QuestionDetailAnswerAdapter( List<QuestionDetailEntity.DataEntity.AInfoEntity> list) {
        super(R.layout.adapter_detail_answer_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionDetailEntity.DataEntity.AInfoEntity item) {

    }
}
