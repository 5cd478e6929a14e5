/*
 * Keeps unsent comment drafts in a local table, keyed by an int type and a target id, through one
 * shared instance. Saving adds a new row, reading returns the row with the highest id for the
 * pair, and deleting removes every row for the pair.
 */
package com.quaberen.app.module.common.db;

import com.quaberen.app.db.model.T_CommentTemporary;
import com.quaberen.app.db.model.T_CommentTemporary_Table;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

/**
 * 评论草稿：未发出的评论按类型和被评论内容的 id 存在本地
 */
public class CommentDbHelper {
    private static CommentDbHelper instance;

    /**
     * Synchronized so two threads calling it for the first time cannot each create an instance.
     */
    public static synchronized CommentDbHelper getInstance() {
        if (instance == null) {
            instance = new CommentDbHelper();
        }
        return instance;
    }

    /**
     * 最近保存的一条草稿，没有时返回 null
     */
    public T_CommentTemporary getLatestCommentByTypeAndId(int type, String id) {
        // Ordered by id descending, and querySingle returns a single row, so the draft with the
        // highest id wins.
        return new Select().from(T_CommentTemporary.class)
                .where(T_CommentTemporary_Table.type.eq(type))
                .and(T_CommentTemporary_Table.targetId.eq(id))
                .orderBy(T_CommentTemporary_Table.id, false)
                .querySingle();
    }

    public void deleteAllCommentByTypeAndId(int type, String id) {
        List<T_CommentTemporary> list = new Select().from(T_CommentTemporary.class)
                .where(T_CommentTemporary_Table.type.eq(type))
                .and(T_CommentTemporary_Table.targetId.eq(id))
                .queryList();
        for (T_CommentTemporary comment : list) {
            comment.delete();
        }
    }

    public void saveCommentToDb(String content, String id, int type) {
        T_CommentTemporary comment = new T_CommentTemporary();
        comment.comment = content;
        comment.targetId = id;
        comment.type = type;
        comment.save();
    }
}
