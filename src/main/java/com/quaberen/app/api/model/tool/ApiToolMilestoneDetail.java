package com.quaberen.app.api.model.tool;

/**
 * 里程碑详情的请求体。Callers hand one to ApiManager but nothing in the tree builds or reads one, so it
 * has no fields yet.
 */
public class ApiToolMilestoneDetail {
}
