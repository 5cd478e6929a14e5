/*
 * Checked exception that keeps the API's failure code next to the message passed to Exception.
 */
package com.quaberen.app.model.http.exception;

/**
 * 接口返回失败时的异常，带着接口的 code
 */
public class ApiException extends Exception {

    private int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
