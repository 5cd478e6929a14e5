/*
 * An event that wraps one string, isUpdateSuccess, given in the constructor and changeable through
 * its setter. The field is package-private.
 */
package com.quaberen.app.model.event;

/**
 * 更新笔记成功的时候
 */
public class NoteUpdateSuccess {
    String isUpdateSuccess;

    public String getIsUpdateSuccess() {
        return isUpdateSuccess;
    }

    public void setIsUpdateSuccess(String isUpdateSuccess) {
        this.isUpdateSuccess = isUpdateSuccess;
    }

    public NoteUpdateSuccess(String isUpdateSuccess) {
        this.isUpdateSuccess = isUpdateSuccess;
    }
}
