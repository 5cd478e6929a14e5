/*
 * Holds the search landing data as history and hot keyword lists, whose rows extend
 * SearchItemBaseModel. Together with HotTitleBean headers (item type -1) they fill one two-column
 * grid. History rows keep the base span of 2 and take a whole row, while hot rows return 1, so two
 * sit side by side.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 搜索首页的推荐：历史搜索与热门搜索。
 */
public class SearchRecommendModel extends BaseModel {

    private List<HistoryDatasBean> historyDatas;
    private List<HotDatasBean> hotDatas;

    public List<HistoryDatasBean> getHistoryDatas() {
        return historyDatas;
    }

    public List<HotDatasBean> getHotDatas() {
        return hotDatas;
    }

    /**
     * 分组标题。type is the group it heads: 1 history, 2 hot.
     */
    public static class HotTitleBean extends SearchItemBaseModel {
        private String title;
        private int type;

        /**
         * Headers are built in code. Type 1 or 2 names the group and equals the item type of the
         * rows beneath it.
         */
        public HotTitleBean(String title, int type) {
            this.title = title;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        @Override
        public int getItemType() {
            // -1 keeps headers apart from the row types 1 and 2.
            return -1;
        }
    }

    /**
     * 一条历史搜索，占一整行。
     */
    public static class HistoryDatasBean extends SearchItemBaseModel {
        private String keywords;

        public String getKeywords() {
            return keywords;
        }

        /**
         * The only setter in the class, so a history row can be built or changed in code.
         */
        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * 一个热门搜索词，两个一行。
     */
    public static class HotDatasBean extends SearchItemBaseModel {
        private String keywords;

        public String getKeywords() {
            return keywords;
        }

        @Override
        public int getItemType() {
            return 2;
        }

        @Override
        public int getSpanSize() {
            // Half of the grid's two columns. For example, four hot words fill two rows, while
            // four history rows fill four.
            return 1;
        }
    }
}
