/*
 * Request holder built either from a title and a file_name or from a type alone.
 */
package com.quaberen.app.model.http.bean;

public class ApiNoteVideoToken {
    public String file_name;
    public String title;
    public String type;
    public String video_id;

    public ApiNoteVideoToken(String title, String file_name) {
        this.title = title;
        this.file_name = file_name;
    }

    /**
     * Leaves title and file_name null, just as the two-argument constructor leaves type null.
     */
    public ApiNoteVideoToken(String type) {
        this.type = type;
    }
}
