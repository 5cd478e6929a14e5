package com.quaberen.app.model.bean.note;

/**
 * 笔记活动（调用方未读取其中的字段）
 */
public class NoteActivityItemBean {
}
