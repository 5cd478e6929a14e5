package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 孕期饮食任务：推荐食材与本周提示。
 */
public class HomeMealModel extends BaseModel {

    public List<RecommendIngredientEntity> recommend_ingredient;
    public TipsEntity tips;

    /**
     * 一种推荐食材。id is the ingredient id for its detail page, item_id the task id;
     * is_checked is "1" once the task for it is done, "0" otherwise.
     */
    public static class RecommendIngredientEntity extends BaseModel {
        public int id;
        public String item_id;
        public String title;
        public String thumb;
        public String introduction;
        public String is_checked;

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }
    }

    /**
     * last_week_report is "1" when last week's report can be shown; has_record is kept as the
     * weekly history flag.
     */
    public static class TipsEntity extends BaseModel {
        public String last_week_report;
        public String has_record;
        public String text;
    }
}
