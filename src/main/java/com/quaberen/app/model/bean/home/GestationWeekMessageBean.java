/*
 * Content for one pregnancy week: texts and pictures, a growth item list, one audio item, and
 * lists of videos, questions and baike_data models.
 */
package com.quaberen.app.model.bean.home;

import com.quaberen.app.model.bean.video.VideoItemBean;
import com.quaberen.app.model.home.HomeDailyModel;

import java.util.List;

public class GestationWeekMessageBean {
    public int id;
    public String title;
    public String introduction;
    public int type;
    public List<GestationWeekGrowthItemBean> list;
    public String volume;
    public String picture;
    public String fetus_picture;
    public String fetus_tips;
    public GestationWeekDetailVoiceBean audio_info;
    public List<VideoItemBean> video_data;
    public List<GestationWeekAskItemBean> ask_data;
    public List<HomeDailyModel> baike_data;
    /**
     * The time here is an int, while several other beans carry time values as long.
     */
    public int time;
    public String url;
}
