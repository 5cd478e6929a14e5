package com.quaberen.app.model.bean.note;

/**
 * 发表笔记成功的返回（调用方未读取其中的字段）
 */
public class NotePublishSuccessBean {
}
