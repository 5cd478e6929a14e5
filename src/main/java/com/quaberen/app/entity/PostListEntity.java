/*
 * Maps one page of the user's forum posts: a code and message, then data with the total count as
 * text and this page's posts. Each post carries its id, board name, subject, body, view and reply
 * counts, essence flag and time, all as text, so any numeric use needs parsing first.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 我的帖子一页（forum/myPost）。code 0 means success, -2 not logged in; otherwise message.
 */
public class PostListEntity {

    private int code;
    private String message;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * count is the total number of posts, as text.
     */
    public static class DataEntity {
        private String count;
        private List<ListEntity> list;

        public String getCount() {
            return count;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * 一条帖子。digest above 0 marks an essence post; dateline is Unix seconds as text.
         */
        public static class ListEntity {
            private String tid;
            private String name;
            private String subject;
            private String message;
            private String views;
            private String replies;
            /**
             * Parse this before comparing, so "0" is a normal post and "1" or more an essence
             * post, while null or a non-number needs a guard.
             */
            private String digest;
            /**
             * Multiply by 1000 for a Date, so "1600000000" gives 1600000000000 ms.
             */
            private String dateline;

            public String getTid() {
                return tid;
            }

            public String getName() {
                return name;
            }

            public String getSubject() {
                return subject;
            }

            public String getMessage() {
                return message;
            }

            public String getViews() {
                return views;
            }

            public String getReplies() {
                return replies;
            }

            public String getDigest() {
                return digest;
            }

            public String getDateline() {
                return dateline;
            }
        }
    }
}
