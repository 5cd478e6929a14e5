/*
 * Holds one String, UpdatePhoto, given to the constructor and replaceable through its setter.
 */
package com.quaberen.app.event;

public class UpdatePhotoEvent {
    String UpdatePhoto;

    public String getUpdatePhoto() {
        return UpdatePhoto;
    }

    public void setUpdatePhoto(String updatePhoto) {
        UpdatePhoto = updatePhoto;
    }




    public UpdatePhotoEvent(String UpdatePhoto){
        this.UpdatePhoto = UpdatePhoto;
    }
}
