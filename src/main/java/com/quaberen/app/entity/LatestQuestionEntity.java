/*
 * Maps one page of latest questions: a code and msg, then data holding the total count and this
 * page's questions in info. Every question field is text, its answer count and time included, so
 * callers parse them before any arithmetic.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 最新问题一页。code 0 means success; otherwise msg explains why.
 */
public class LatestQuestionEntity {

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
     * count is the total number of questions, as text.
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
         * 一个问题。addtime is Unix seconds as text.
         */
        public static class InfoEntity {
            private String qid;
            private String username;
            private String head_url;
            private String question;
            private String content;
            /**
             * As text it shows without parsing, but ordering or adding needs Integer.parseInt plus
             * a guard for null.
             */
            private String answer_count;
            /**
             * To build a Date, parse this and multiply by 1000, so "1600000000" becomes
             * 1600000000000 ms.
             */
            private String addtime;

            public String getQid() {
                return qid;
            }

            public String getUsername() {
                return username;
            }

            public String getHead_url() {
                return head_url;
            }

            public String getQuestion() {
                return question;
            }

            public String getContent() {
                return content;
            }

            public String getAnswer_count() {
                return answer_count;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
