/*
 * Single-field request carrying the id set by its constructor.
 */
package com.quaberen.app.model.http.bean;

public class ApiVideoDetail {


    public ApiVideoDetail(String id) {

        this.id = id;
    }

    public String id;

}
