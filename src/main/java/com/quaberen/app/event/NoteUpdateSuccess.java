/*
 * Carries an update result as a String, not a boolean, so receivers must compare the text; it can
 * be replaced through the setter.
 */
package com.quaberen.app.event;

public class NoteUpdateSuccess {
    public NoteUpdateSuccess(String isUpdateSuccess){
        this.isUpdateSuccess = isUpdateSuccess;
    }
    String isUpdateSuccess;

    public String getIsUpdateSuccess() {
        return isUpdateSuccess;
    }

    public void setIsUpdateSuccess(String isUpdateSuccess) {
        this.isUpdateSuccess = isUpdateSuccess;
    }
}
