/*
 * Plain public fields. Article is a static nested class, so it can be created without an outer
 * instance.
 */
package com.quaberen.app.model.bean.home.subject;

import java.util.List;

/**
 * 专题文章列表：专题的标题、简介和它的文章
 */
public class SubjectThumbIndexBean {
    public String title;
    public String intro;
    public List<Article> list;

    /** 专题中的一篇文章 */
    public static class Article {
        public String id;
        public String title;
        public String summary;
    }
}
