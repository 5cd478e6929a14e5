/*
 * Wraps a single product_id, set once by the constructor, as a request parameter.
 */
package com.quaberen.app.model.http.bean;

public class ApiTryoutProductDetail {
    private String product_id;

    public ApiTryoutProductDetail(String product_id) {
        this.product_id = product_id;
    }
}
