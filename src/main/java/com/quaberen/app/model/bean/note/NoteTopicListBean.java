/*
 * Wraps the topic list in one public field named list.
 */
package com.quaberen.app.model.bean.note;

import java.util.List;

/**
 * 热门话题
 */
public class NoteTopicListBean {
    public List<NoteTopicItemBean> list;
}
