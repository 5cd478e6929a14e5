/*
 * Plain public fields with no logic. Each Special's specialType and specialId are strings, not
 * numbers.
 */
package com.quaberen.app.model.bean.home.subject;

import java.util.List;

/**
 * 全部专题的顶部：专题的分类，每类按 specialType 与 specialId 列出它的专题（getSubjectList）
 */
public class SubjectIndexBean {
    public List<Special> list;

    /** 一个分类 */
    public static class Special {
        public String specialType;
        public String specialId;
        public String name;
    }
}
