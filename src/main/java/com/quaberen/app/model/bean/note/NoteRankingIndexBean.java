package com.quaberen.app.model.bean.note;

/**
 * 排行榜首页（调用方未读取其中的字段）
 */
public class NoteRankingIndexBean {
}
