/*
 * Response model for one story: a long id, a title, a playable address and a duration.
 */
package com.quaberen.app.model.tool;

import com.quaberen.core.model.BaseModel;

/**
 * 睡前故事合集里的一个故事：BedtimeStoryPlayingActivity 按 play_url 播放它。
 */
public class BedtimeStoryBean extends BaseModel {
    public long id;
    public String title;
    public String play_url;
    public long duration;
}
