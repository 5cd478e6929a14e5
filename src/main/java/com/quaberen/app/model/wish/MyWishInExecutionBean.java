/*
 * Holds one page of the user's wishes as a list of ListBean entries, each carrying the text and
 * image fields for one wish; both classes only expose getters over stored values.
 */
package com.quaberen.app.model.wish;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 我的心愿一页（进行中或已完成，每页 20 条）。
 */
public class MyWishInExecutionBean extends BaseModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个心愿：标题、奖品名称与图片、所需水滴数与留言。
     */
    public static class ListBean extends BaseModel {
        private String desire_title;
        private String prize_name;
        private String prize_thumb;
        /**
         * Kept as a String, so a caller that needs the droplet count as a number must parse it.
         */
        private String water_droplets;
        private String message;

        public String getDesire_title() {
            return desire_title;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public String getPrize_thumb() {
            return prize_thumb;
        }

        public String getWater_droplets() {
            return water_droplets;
        }

        public String getMessage() {
            return message;
        }
    }
}
