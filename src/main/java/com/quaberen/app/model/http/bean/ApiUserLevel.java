/*
 * Request holding a rule_id and an optional start_time and end_time, all stored as strings.
 */
package com.quaberen.app.model.http.bean;

public class ApiUserLevel {
    public String end_time;
    public String rule_id;
    public String start_time;

    /**
     * Leaves start_time and end_time null.
     */
    public ApiUserLevel(String rule_id) {
        this.rule_id = rule_id;
    }

    public ApiUserLevel(String rule_id, String start_time, String end_time) {
        this.rule_id = rule_id;
        this.start_time = start_time;
        this.end_time = end_time;
    }
}
