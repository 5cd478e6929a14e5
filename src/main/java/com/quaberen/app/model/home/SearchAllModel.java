/*
 * Holds the combined search response as nine groups of the same shape: a total count, a page count
 * and one page of rows. Every row class extends SearchItemBaseModel and returns a fixed item type
 * from 0 to 8 in the order of the fields, while HotTitleBean returns -1. A multi-type adapter can
 * therefore lay out headers and the rows of all groups in one list. Fields are private with
 * getters; the only setters are setCount on user rows and, through the base class, setMoreView.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 综合搜索结果：每一类各有一页结果、总条数与总页数。The rows of every group are
 * SearchItemBaseModel, so they can be put into one list together with HotTitleBean headers.
 */
public class SearchAllModel extends BaseModel {
    /**
     * Nothing initialises the nine group fields, so a group missing from the response stays null;
     * check each one before calling getList.
     */
    private UserDatasBean userDatas;
    private NewsDatasBean newsDatas;
    private BaikeDatasBean baikeDatas;
    private VideoDatasBean videoDatas;
    private NotesDatasBean notesDatas;
    private RecipeDatasBean recipeDatas;
    private CartoonDatasBean cartoonDatas;
    private IngredientDatasBean ingredientDatas;
    private DoumaDatasBean doumaDatas;

    public UserDatasBean getUserDatas() {
        return userDatas;
    }

    public NewsDatasBean getNewsDatas() {
        return newsDatas;
    }

    public BaikeDatasBean getBaikeDatas() {
        return baikeDatas;
    }

    public VideoDatasBean getVideoDatas() {
        return videoDatas;
    }

    public NotesDatasBean getNotesDatas() {
        return notesDatas;
    }

    public RecipeDatasBean getRecipeDatas() {
        return recipeDatas;
    }

    public CartoonDatasBean getCartoonDatas() {
        return cartoonDatas;
    }

    public IngredientDatasBean getIngredientDatas() {
        return ingredientDatas;
    }

    public DoumaDatasBean getDoumaDatas() {
        return doumaDatas;
    }

    /**
     * 分组标题。type is the group it heads (0 用户 ... 8 豆妈工坊); title may carry HTML.
     */
    public static class HotTitleBean extends SearchItemBaseModel {
        private String title;
        private int type;

        /**
         * The only row type here built in code. Pass the item type of the group it heads, e.g. 3
         * for the video header, so the header can be matched to its rows.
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
            // -1 lies outside the 0 to 8 range of result rows, so headers get their own layout and
            // never share a type with a group.
            return -1;
        }
    }

    /**
     * 用户：本页结果、总条数与总页数。
     */
    public static class UserDatasBean extends BaseModel {
        /**
         * totalNum is the group's full hit count, and totalPage is the number of pages on the
         * server side; list holds only the page returned.
         */
        private int totalNum;
        private int totalPage;
        private List<ListBean> list;

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * User row, item type 0. Its uid is an int, while the note and fan counts arrive as
         * strings.
         */
        public static class ListBean extends SearchItemBaseModel {
            private int uid;
            private String nickname;
            private String photo;
            private String user_signature;
            /**
             * Counts are kept as text; parse them before any arithmetic, and note that
             * Integer.parseInt throws on empty or non-numeric text.
             */
            private String user_note_count;
            private String user_fans_num;

            /**
             * Not sent by the server: the group's total, put on the group's last row.
             */
            private int count;

            @Override
            public int getItemType() {
                // 0 is the user group's row type and the first of the nine result types.
                return 0;
            }

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhoto() {
                return photo;
            }

            public String getUser_signature() {
                return user_signature;
            }

            public String getUser_note_count() {
                return user_note_count;
            }

            public String getUser_fans_num() {
                return user_fans_num;
            }

            public int getCount() {
                return count;
            }

            /**
             * Rows it is never called on keep 0. Example: with totalNum 12 and three user rows
             * shown, the third row gets count 12 and moreView true.
             */
            public void setCount(int count) {
                this.count = count;
            }
        }
    }

    /**
     * 知识：本页结果、总条数与总页数。
     */
    public static class NewsDatasBean extends BaseModel {
        /**
         * Same three-part shape as UserDatasBean; each group class repeats it with its own row
         * type.
         */
        private int totalNum;
        private int totalPage;
        private List<ListBeanXXX> list;

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBeanXXX> getList() {
            return list;
        }

        /**
         * Knowledge row, item type 1. Here catid is an int, unlike the string catid of
         * SearchListModel rows.
         */
        public static class ListBeanXXX extends SearchItemBaseModel {
            private String id;
            private int catid;
            private String title;
            private String content;
            private String url;

            @Override
            public int getItemType() {
                return 1;
            }

            public String getId() {
                return id;
            }

            public int getCatid() {
                return catid;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * 百科：本页结果、总条数与总页数。
     */
    public static class BaikeDatasBean extends BaseModel {
        /**
         * Encyclopedia group; same shape as the other groups.
         */
        private int totalNum;
        private int totalPage;
        private List<ListBeanXXXX> list;

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBeanXXXX> getList() {
            return list;
        }

        /**
         * Same fields as the knowledge row; only item type 2 differs, which lets encyclopedia hits
         * take their own layout.
         */
        public static class ListBeanXXXX extends SearchItemBaseModel {
            private String id;
            private int catid;
            private String title;
            private String content;
            private String url;

            @Override
            public int getItemType() {
                return 2;
            }

            public String getId() {
                return id;
            }

            public int getCatid() {
                return catid;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * 视频：本页结果、总条数与总页数。
     */
    public static class VideoDatasBean extends BaseModel {
        /**
         * Video group; same shape as the other groups.
         */
        private int totalNum;
        private int totalPage;
        private List<ListBeanX> list;

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * Video row, item type 3, with a picture and a play_time text instead of an id.
         */
        public static class ListBeanX extends SearchItemBaseModel {
            private String title;
            private String desc;
            private String picture;
            private String play_time;
            private String url;

            @Override
            public int getItemType() {
                return 3;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Spelled getdesc with a lowercase d, unlike getDesc in the recipe, cartoon and
             * ingredient rows; callers must use this exact name.
             */
            public String getdesc() {
                return desc;
            }

            public String getPicture() {
                return picture;
            }

            public String getPlay_time() {
                return play_time;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * 手记：本页结果、总条数与总页数。
     */
    public static class NotesDatasBean extends BaseModel {
        /**
         * Notes group; same shape as the other groups.
         */
        private int totalNum;
        private int totalPage;
        private List<ListBeanXX> list;

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBeanXX> getList() {
            return list;
        }

        /**
         * Notes row, item type 4. It carries the author's nickname and photo with the content, and
         * has no title.
         */
        public static class ListBeanXX extends SearchItemBaseModel {
            private String id;
            private String nickname;
            private String photo;
            private String content;

            @Override
            public int getItemType() {
                return 4;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhoto() {
                return photo;
            }

            public String getContent() {
                return content;
            }
        }
    }

    /**
     * 食谱：本页结果、总条数与总页数。
     */
    public static class RecipeDatasBean extends BaseModel {
        /**
         * Recipe group; same shape as the other groups.
         */
        private int totalNum;
        private int totalPage;
        private List<ListBean> list;

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Recipe row, item type 5; its name is in recipe_name rather than title.
         */
        public static class ListBean extends SearchItemBaseModel {
            private String id;
            private String recipe_name;
            private String desc;
            private String thumb;

            @Override
            public int getItemType() {
                return 5;
            }

            public String getId() {
                return id;
            }

            public String getRecipe_name() {
                return recipe_name;
            }

            public String getDesc() {
                return desc;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }

    /**
     * 漫画：本页结果、总条数与总页数。
     */
    public static class CartoonDatasBean extends BaseModel {
        /**
         * Cartoon group; same shape as the other groups.
         */
        private int totalNum;
        private int totalPage;
        private List<ListBean> list;

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Cartoon row, item type 6; it is one of four row types with a url, along with knowledge,
         * encyclopedia and video.
         */
        public static class ListBean extends SearchItemBaseModel {
            private String id;
            private String title;
            private String desc;
            private String thumb;
            private String url;

            @Override
            public int getItemType() {
                return 6;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getThumb() {
                return thumb;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * 能不能吃：本页结果、总条数与总页数。
     */
    public static class IngredientDatasBean extends BaseModel {
        /**
         * Ingredient group; same shape as the other groups.
         */
        private int totalNum;
        private int totalPage;
        private List<ListBean> list;

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Ingredient row, item type 7; its name is in ingredient_name rather than title.
         */
        public static class ListBean extends SearchItemBaseModel {
            private String id;
            private String ingredient_name;
            private String desc;
            private String thumb;

            @Override
            public int getItemType() {
                return 7;
            }

            public String getId() {
                return id;
            }

            public String getIngredient_name() {
                return ingredient_name;
            }

            public String getDesc() {
                return desc;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }

    /**
     * 豆妈工坊：本页结果、总条数与总页数。
     */
    public static class DoumaDatasBean extends BaseModel {
        /**
         * Douma workshop group; same shape as the other groups.
         */
        private int totalNum;
        private int totalPage;
        private List<ListBean> list;

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Douma workshop row, item type 8, the highest result type; it holds a title, content and
         * thumbnail but no url.
         */
        public static class ListBean extends SearchItemBaseModel {
            private String id;
            private String title;
            private String content;
            private String thumb;

            @Override
            public int getItemType() {
                return 8;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
