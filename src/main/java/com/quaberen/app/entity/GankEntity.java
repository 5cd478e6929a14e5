package com.quaberen.app.entity;

import java.util.List;

/**
 * 回答列表：error is true when the server reports a failure, results holds the answers.
 */
public class GankEntity {

    private boolean error;
    private List<ResultsEntity> results;

    public boolean isError() {
        return error;
    }

    public List<ResultsEntity> getResults() {
        return results;
    }

    /**
     * 一条回答。The list row binds none of its fields yet.
     */
    public static class ResultsEntity {
    }
}
