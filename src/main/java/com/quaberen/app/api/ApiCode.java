/*
 * Integer status codes for API responses: 0 means success, and the 2000, 3000 and 4000-series
 * values separate the error kinds.
 */
package com.quaberen.app.api;

public class ApiCode {
    public static final int RESPONSE_SUCCESS = 0;
    public static final int RESPONSE_PARAMETERS = 2000;
    public static final int RESPONSE_OTHER_ERROR = 3000;
    public static final int RESPONSE_NOT_LOGIN = 4000;
    public static final int RESPONSE_ERROR_LOGIN = 4001;
    public static final int RESPONSE_NOT_EXIST = 4002;
    public static final int RESPONSE_LOGIN_EXPIRED = 4003;
}
