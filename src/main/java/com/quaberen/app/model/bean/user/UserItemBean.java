/*
 * A search-result user entry with profile, follow state, group and counts. Three of its fields
 * accept Gson alternate keys, so responses that use either naming fill the same field.
 */
package com.quaberen.app.model.bean.user;

import com.google.gson.annotations.SerializedName;
import com.quaberen.app.model.bean.home.search.SearchItemTypeBean;

public class UserItemBean extends SearchItemTypeBean {

    public String uid;
    public String photo;
    public String nickname;
    public int is_follow;

    public UserGroupBean group;
    @SerializedName(value = "note_count", alternate = "user_note_count")
    public int note_count;
    @SerializedName(value = "signature", alternate = "user_signature")
    public String signature;

    @SerializedName(value = "support_count", alternate = "user_fans_num")
    public int support_count;

    /**
     * Always returns 0 and replaces the parent's item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
