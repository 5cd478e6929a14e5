/*
 * Holds the reply list two wrappers deep, under data and then comments, with no status field at
 * any level. Either wrapper stays null if the response omits it, so reading the list means
 * checking data and comments first. Only getters exist, so nothing here changes these values.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 帖子详情，只有回帖列表。
 */
public class ForumDetailEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private CommentsEntity comments;

        public CommentsEntity getComments() {
            return comments;
        }

        public static class CommentsEntity {
            private List<ListEntity> list;

            public List<ListEntity> getList() {
                return list;
            }

            /**
             * 一条回帖。dateline is a Unix time in seconds, as text.
             */
            public static class ListEntity {
                private String message;
                private String author;
                private String grouptitle;
                /**
                 * To get a java.util.Date, parse the seconds and multiply by 1000: "1500000000"
                 * gives 1500000000000 ms, while passing the seconds as milliseconds lands about 17
                 * days after the epoch.
                 */
                private String dateline;
                private String head_url;

                public String getMessage() {
                    return message;
                }

                public String getAuthor() {
                    return author;
                }

                public String getGrouptitle() {
                    return grouptitle;
                }

                public String getDateline() {
                    return dateline;
                }

                public String getHead_url() {
                    return head_url;
                }
            }
        }
    }
}
