/*
 * Response model of a question list. Each AskDatasBean keeps its title, answer and thumbnail
 * private behind getters, so only deserialization sets them.
 */
package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 孕育百问。
 */
public class Tools100AskBean extends BaseModel {

    public List<AskDatasBean> list;

    /**
     * 一个问题：标题、回答与配图（可为空）。
     */
    public static class AskDatasBean extends BaseModel {
        private String q_title;
        private String q_answer;
        private String thumb;

        public String getQ_title() {
            return q_title;
        }

        public String getQ_answer() {
            return q_answer;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
