/*
 * Plain public fields; note_count is an int and id is text.
 */
package com.quaberen.app.model.bean.note;

/**
 * 一个话题：名字（笔记里写作 #名字#）与它的笔记数
 */
public class NoteTopicItemBean {
    public String id;
    public String topic_name;
    public int note_count;
}
