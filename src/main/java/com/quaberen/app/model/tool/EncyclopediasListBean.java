/*
 * Response model whose category rows double as expandable adapter items. Each ListBean is a group
 * of item type 0, and each DictListBean is a child of type 1. The server fills dict_list; the
 * adapter's sub-item list is kept separately by AbstractExpandableItem.
 */
package com.quaberen.app.model.tool;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 百科词条列表：分类行（type 0）展开后是它的词条行（type 1）。
 */
public class EncyclopediasListBean extends BaseModel {

    public List<ListBean> list;

    /**
     * 一个分类，子行为它的词条。
     */
    public static class ListBean extends AbstractExpandableItem<ListBean.DictListBean> implements MultiItemEntity {
        /**
         * Private fields with getters only, so they are set by deserialization, while dict_list
         * stays public for callers to read.
         */
        private String cat_id;
        private String cat_name;
        /**
         * 分类的词条，读到后作为子行加入（addSubItem）
         */
        public List<DictListBean> dict_list;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        @Override
        public int getItemType() {
            // This 0 and the entries' 1 let a multi-type adapter choose a layout for each row.
            return 0;
        }

        /**
         * 一个词条：dict_id 与名称；id 是它在分类中的 id。
         */
        public static class DictListBean implements MultiItemEntity {
            /**
             * All three ids and names are kept as strings.
             */
            private String id;
            private String dict_id;
            private String dict_name;

            public String getId() {
                return id;
            }

            public String getDict_id() {
                return dict_id;
            }

            public String getDict_name() {
                return dict_name;
            }

            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
