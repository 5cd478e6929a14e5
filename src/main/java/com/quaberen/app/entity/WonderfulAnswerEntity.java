/*
 * Carries one page of wonderful answers. code and msg give the outcome, and data holds the total
 * answer count next to the page's answers. Each answer has its question's id and text, the
 * answerer's name and avatar address, the answer body, comment and praise counts, and its update
 * time. Every number here, counts and time alike, is a String, so it must be parsed before doing
 * arithmetic or formatting a date.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 精彩回答一页。code 0 means success; otherwise msg explains why.
 */
public class WonderfulAnswerEntity {

    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * count is the total number of answers, as text.
     */
    public static class DataEntity {
        private String count;
        private List<InfoEntity> info;

        public String getCount() {
            return count;
        }

        public List<InfoEntity> getInfo() {
            return info;
        }

        /**
         * 一条回答及其问题。updatetime is Unix seconds as text.
         */
        public static class InfoEntity {
            private String qid;
            private String question;
            private String username;
            private String head_url;
            private String content;
            private String comment_count;
            private String praise_count;
            /**
             * For example, "60" means one minute after the epoch; multiply the parsed long by 1000
             * to get Java milliseconds.
             */
            private String updatetime;

            public String getQid() {
                return qid;
            }

            public String getQuestion() {
                return question;
            }

            public String getUsername() {
                return username;
            }

            public String getHead_url() {
                return head_url;
            }

            public String getContent() {
                return content;
            }

            public String getComment_count() {
                return comment_count;
            }

            public String getPraise_count() {
                return praise_count;
            }

            public String getUpdatetime() {
                return updatetime;
            }
        }
    }
}
