/*
 * Binds the level screen's list, which mixes two task-section titles, a level title, task rows and
 * level rows. Each has its own layout keyed by the public type constants. Only the daily title,
 * task rows and level rows carry per-item text; the other titles are static layouts.
 */
package com.quaberen.app.module.user.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.user.UserLevelItemBean;
import com.quaberen.app.model.bean.user.UserLevelRuleBean;
import com.quaberen.app.model.bean.user.UserLevelTitleBean;

import java.util.List;

/**
 * 描述：『我的-等级』--adapter
 */
public class UserLevelAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /*Item type：新手任务标题*/
    public static final int TASK_TITLE_NOVICE = 1;
    /*Item type：日常任务标题*/
    public static final int TASK_TITLE_DAILY  = 2;
    /*Item type：等级标题（特殊）*/
    public static final int LEVEL_TITLE       = 3;
    /*Item type：普通任务item*/
    public static final int TASK_ITEM_COMMON  = 4;
    /*Item type：等级item*/
    public static final int LEVEL_ITEM_COMMON = 5;

    /**
     * Registers one layout per constant, so each entity's item type must be one of these five
     * values.
     */
    public UserLevelAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TASK_TITLE_NOVICE, R.layout.item_user_level_title_novice);
        addItemType(TASK_TITLE_DAILY, R.layout.item_user_level_title_daily);
        addItemType(LEVEL_TITLE, R.layout.item_user_level_title_level);
        addItemType(TASK_ITEM_COMMON, R.layout.item_user_level_task);
        addItemType(LEVEL_ITEM_COMMON, R.layout.item_user_level_level);

    }

    @Override

    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item == null) {
            return;
        }
        // TASK_TITLE_NOVICE and LEVEL_TITLE rows bind nothing here. The other three cases cast to
        // their bean types, which must match the item type.
        switch (helper.getItemViewType()) {
            case UserLevelAdapter.TASK_TITLE_DAILY:
                UserLevelTitleBean dailyItem = (UserLevelTitleBean) item;
                // The daily title fills the experience text from the title bean's count.
                helper.setText(R.id.experience, mContext.getString(R.string.user_level_experience_daily_format, dailyItem.count));
                break;
            case UserLevelAdapter.TASK_ITEM_COMMON:
                UserLevelRuleBean ruleItem = (UserLevelRuleBean) item;
                // The hint view is shown only when remarks is non-empty. The experience text
                // formats num with plus_format.
                helper.setText(R.id.name, ruleItem.eventname)
                        .setText(R.id.experience, mContext.getString(R.string.plus_format, ruleItem.num))
                        .setGone(R.id.hint, !TextUtils.isEmpty(ruleItem.remarks))
                        .setText(R.id.hint, ruleItem.remarks);

                break;
            case UserLevelAdapter.LEVEL_ITEM_COMMON:
                UserLevelItemBean levelItem = (UserLevelItemBean) item;
                // Level rows take their grade and experience text straight from the
                // UserLevelItemBean getters.
                helper.setText(R.id.level_name, levelItem.getGrade())
                        .setText(R.id.experience, levelItem.getExperience());
                break;
        }
    }
}
