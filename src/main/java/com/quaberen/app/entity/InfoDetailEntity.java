/*
 * Maps the article-detail reply: data.info pairs the article with one page of comments, and
 * data.recommend lists related articles on their own. Comment rows implement MultiItemEntity and
 * recommended articles do not. A screen that shows both in one list copies each RecommendEntity
 * into a comment ListEntity of type 1 through the setters, then flags the first and last with
 * setTop and setBottom. Only those converted fields have setters; everything else is read-only
 * once loaded.
 */
package com.quaberen.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 资讯详情（news/getNewInfo）：文章、评论与相关推荐。code 0 means success; otherwise msg.
 */
public class InfoDetailEntity {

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

    public static class DataEntity {
        private InfoEntity info;
        /**
         * May be null or empty, and with no recommendations there is no first or last row to flag.
         */
        private List<RecommendEntity> recommend;

        public InfoEntity getInfo() {
            return info;
        }

        public List<RecommendEntity> getRecommend() {
            return recommend;
        }

        /**
         * 一篇相关推荐文章。
         */
        public static class RecommendEntity {
            private String id;
            private String title;
            private String thumb;
            private String views;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getViews() {
                return views;
            }
        }

        public static class InfoEntity {
            private ArticleInfoEntity articleInfo;
            private CommentsEntity comments;

            public ArticleInfoEntity getArticleInfo() {
                return articleInfo;
            }

            public CommentsEntity getComments() {
                return comments;
            }

            /**
             * 文章本身。content is the page URL the WebView loads; keywords are separated by
             * spaces; inputtime is Unix seconds as text.
             */
            public static class ArticleInfoEntity {
                private String title;
                private String content;
                /**
                 * Split on spaces to get each keyword, for example "a b c" gives three, while a
                 * doubled space fed to split(" ") yields an empty entry between them.
                 */
                private String keywords;
                private String username;
                /**
                 * To build a java.util.Date, parse this and multiply by 1000, so "1500000000"
                 * becomes 1500000000000 ms.
                 */
                private String inputtime;
                private String views;
                private String thumb;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public String getKeywords() {
                    return keywords;
                }

                public String getUsername() {
                    return username;
                }

                public String getInputtime() {
                    return inputtime;
                }

                public String getViews() {
                    return views;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * 评论一页；count is the total number of comments, as text.
             */
            public static class CommentsEntity {
                /**
                 * Compare this total with the rows loaded so far to tell whether more pages
                 * remain, for example 10 loaded against "35" means more remain.
                 */
                private String count;
                private List<ListEntity> list;

                public String getCount() {
                    return count;
                }

                public List<ListEntity> getList() {
                    return list;
                }

                /**
                 * 一条评论（type 0）。A recommended article is put in the same list as type 1,
                 * reusing content for its title, url_head for its picture, credits for its read
                 * count and userid for its id; top and bottom mark the first and last of them.
                 */
                public static class ListEntity implements MultiItemEntity {
                    /**
                     * This defaults to 0, so each comment from the reply is a comment row, and
                     * only a converted recommendation is switched to 1 through setType.
                     */
                    private int type;
                    private String userid;
                    private String username;
                    private String content;
                    private String grouptitle;
                    private String creat_at;
                    private String url_head;
                    private String credits;
                    private boolean top;
                    /**
                     * Both flags default to false, so rows from the reply carry neither, and a
                     * lone recommended row can be both first and last.
                     */
                    private boolean bottom;

                    /**
                     * The adapter picks each row's layout from this value, so types 0 and 1 each
                     * need a layout of their own.
                     */
                    @Override
                    public int getItemType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public String getUserid() {
                        return userid;
                    }

                    public void setUserid(String userid) {
                        this.userid = userid;
                    }

                    public String getUsername() {
                        return username;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getGrouptitle() {
                        return grouptitle;
                    }

                    public String getCreat_at() {
                        return creat_at;
                    }

                    public String getUrl_head() {
                        return url_head;
                    }

                    public void setUrl_head(String url_head) {
                        this.url_head = url_head;
                    }

                    public String getCredits() {
                        return credits;
                    }

                    public void setCredits(String credits) {
                        this.credits = credits;
                    }

                    public void setTop(boolean top) {
                        this.top = top;
                    }

                    public boolean isBottom() {
                        return bottom;
                    }

                    public void setBottom(boolean bottom) {
                        this.bottom = bottom;
                    }
                }
            }
        }
    }
}
