/*
 * Plain public fields; topic_id and topic_name together identify the topic to join.
 */
package com.quaberen.app.model.bean.note;

/**
 * 笔记活动：标题、简介与参与的话题（用带话题的笔记参加）
 */
public class NoteActivityItemBean {
    public String id;
    public String title;
    public String intro;
    public String topic_id;
    public String topic_name;
}
