package com.quaberen.app.model.bean.note;

/**
 * 笔记话题（调用方未读取其中的字段）
 */
public class NoteTopicItemBean {
}
