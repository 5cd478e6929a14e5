/*
 * Carries the play link and duration; play_time is display text, not a number of seconds.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 本周语音：id、播放地址与时长文本。
 */
public class HomeWeekVoiceModel extends BaseModel {
    public String id;
    public String play_url;
    public String play_time;
}
