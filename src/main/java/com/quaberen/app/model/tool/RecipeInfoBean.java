/*
 * Paged recipe model: CommonListItem supplies the list and paging fields, and ListEntity is the
 * row type.
 */
package com.quaberen.app.model.tool;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.core.model.BaseModel;

/**
 * 某个功效下的食谱一页：list、totalNumber 与 totalPage。
 */
public class RecipeInfoBean extends CommonListItem<RecipeInfoBean.ListEntity> {

    /**
     * 一道食谱：id、名称与缩略图。
     */
    public static class ListEntity extends BaseModel {
        /**
         * Fields are named after the JSON keys; id is numeric here.
         */
        public int id;
        public String recipe_name;
        public String thumb;
    }
}
