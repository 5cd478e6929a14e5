package com.quaberen.app.entity;

/**
 * 问题详情。Only the answer type is used, and its row binds no fields yet.
 */
public class QuestionDetailEntity {

    public static class DataEntity {

        /**
         * 一条回答。
         */
        public static class AInfoEntity {
        }
    }
}
