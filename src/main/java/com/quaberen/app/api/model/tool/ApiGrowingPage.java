package com.quaberen.app.api.model.tool;

/**
 * 成长记录历史分页的请求体。Callers hand one to ApiManager but nothing in the tree builds or reads one, so it
 * has no fields yet.
 */
public class ApiGrowingPage {
}
