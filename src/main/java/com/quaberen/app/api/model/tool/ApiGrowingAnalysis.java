package com.quaberen.app.api.model.tool;

/**
 * 身高体重三围分析的请求体。Callers hand one to ApiManager but nothing in the tree builds or reads one, so it
 * has no fields yet.
 */
public class ApiGrowingAnalysis {
}
