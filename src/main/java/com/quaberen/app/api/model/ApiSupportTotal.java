package com.quaberen.app.api.model;

/**
 * Holds an id and a type string for a support-total request, both fixed at construction.
 */
public class ApiSupportTotal {
    private String id;
    private String type;

    public ApiSupportTotal(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
