/*
 * An event that carries one string, UpdatePhoto. The field name starts with a capital letter and
 * the parameter does not, so plain assignments reach the field without this.
 */
package com.quaberen.app.model.event;

/**
 * 更新头像
 */

public class UpdatePhotoEvent {

    String UpdatePhoto;

    public String getUpdatePhoto() {
        return UpdatePhoto;
    }

    public void setUpdatePhoto(String updatePhoto) {
        UpdatePhoto = updatePhoto;
    }

    public UpdatePhotoEvent(String updatePhoto) {
        UpdatePhoto = updatePhoto;
    }
}
