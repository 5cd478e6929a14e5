package com.quaberen.app.activity.note;

import com.quaberen.app.module.note.activity.NotePublishActivity;

/**
 * 写笔记：旧页面的名字，与发布笔记是同一个页面（由 "fromType" 打开）
 */
public class WriteNoteActivity extends NotePublishActivity {
}
