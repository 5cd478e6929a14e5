/*
 * The detail payload for one preference article: its info, the recommended items, the detail
 * items, the comments, more prefer-choose entries and two HTML strings. Gson maps JSON keys onto
 * these fields.
 */
package com.quaberen.app.model.discovery;

import com.google.gson.annotations.SerializedName;
import com.quaberen.app.model.bean.discovery.DiscoveryPreferenceDetailItemBean;
import com.quaberen.app.model.bean.discovery.preference.DiscoveryPreferenceInfoBean;
import com.quaberen.app.model.note.NoteCommentListBean;

import java.util.List;

public class DiscoveryPreferenceDetailBean {
    public String html_share;
    /**
     * Gson fills info from the JSON key preferVO and recommendList from preferVOS, so the Java
     * names do not match the wire names.
     */
    @SerializedName("preferVO")
    public DiscoveryPreferenceInfoBean info;
    @SerializedName("preferVOS")
    public List<DiscoveryPreferenceItemBean> recommendList;
    public List<DiscoveryPreferenceDetailItemBean> list;
    public String html_detail;
    /**
     * Gson accepts either comment_list or comment as the key for this field.
     */
    @SerializedName(value = "comment_list", alternate = {"comment"})
    public NoteCommentListBean comment_list;
    public List<DiscoveryIndexPreferItemBean> more_prefer_choose;
}
