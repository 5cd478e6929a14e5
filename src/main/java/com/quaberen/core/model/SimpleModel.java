package com.quaberen.core.model;

import java.io.Serializable;

/**
 * Server reply that carries only code and msg.
 */
public class SimpleModel implements Serializable {
    public int code;
    public String msg;

    /** The same code and msg as an ApiResponse with no data. */
    public ApiResponse toSimpleResponse() {
        ApiResponse response = new ApiResponse();
        response.code = code;
        response.msg = msg;
        return response;
    }
}
