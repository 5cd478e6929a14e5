package com.quaberen.app.api;

/**
 * The same server reply as com.quaberen.core.model.ApiResponse (code, msg, data), under the name
 * the older screens import.
 */
public class ApiResponse<T> extends com.quaberen.core.model.ApiResponse<T> {
}
