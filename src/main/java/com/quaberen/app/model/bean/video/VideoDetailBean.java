/*
 * Collects the parts of a detail response: video info, expert info, related videos, comments, a
 * typed item list and banner ads.
 */
package com.quaberen.app.model.bean.video;

import com.google.gson.annotations.SerializedName;
import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.home.ExpertItemBean;
import com.quaberen.app.model.bean.home.expert.HomeExpertItemBean;
import com.quaberen.app.model.note.NoteCommentListBean;

import java.util.List;

/**
 * 视频详情
 */
public class VideoDetailBean {


    public VideoDetailInfoBean              video_info;
    public ExpertItemBean                   expert_info;
    public List<HomeExpertItemBean>         relative_video_list;
    /**
     * Written as comment_list, but Gson also reads it from a comment key.
     */
    @SerializedName(alternate = "comment", value = "comment_list")
    public NoteCommentListBean              comment_list;
    /**
     * Raw-typed entries, so each payload's type depends on whoever builds it, and getItemType
     * tells the entries apart.
     */
    public List<VideoDetailItemBean>        list;
    public List<BannerItemBean>             adv_list;
}
