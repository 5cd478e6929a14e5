/*
 * One note row: getItemType returns ITEMTYPE_NOTE, so it is told apart from title rows. Its fields
 * carry the author, content, pictures and counters.
 */
package com.quaberen.app.model.note;

import java.util.List;

public class NoteItemBean extends NoteAttentionItemBean {

    public String id;
    public String photo;
    public String nickname;
    /**
     * Kept as a long, while most other counters here are strings.
     */
    public long   create_time;
    public String content;
    public List<NoteImageItemBean> pictures;// 图片
    public String pictures_count;
    public String tags;
    public String comment;// 评论个数
    public int support;
    public long top;
    public String uid;
    public String views;//浏览量
    public String share_url;
    public int          is_support;//是否是赞
    public int          is_follow;

    /**
     * This is the only setter in the class. The field is public, so a direct write skips it.
     */
    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    @Override
    public int getItemType() {
        return ITEMTYPE_NOTE;
    }
}
