/*
 * Carries an uploaded photo URL together with an int code, an int image size and a String
 * fromType. All four fields are package-private and can be read and replaced through getters and
 * setters.
 */
package com.quaberen.app.event;

public class UpdatePhotoUrlEvent {

    String fromType;
    String UpdatePhotoUrl;
    int code;
    int imageSize;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * The argument order differs from the field order, because fromType comes last here, so a
     * caller must pass the URL first and the source type at the end.
     */
    public UpdatePhotoUrlEvent(String UpdatePhotoUrl, int code, int imageSize, String fromType){
        this.UpdatePhotoUrl = UpdatePhotoUrl;
        this.code = code;
        this.imageSize = imageSize;
        this.fromType = fromType;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }


    public String getUpdatePhotoUrl() {
        return UpdatePhotoUrl;
    }

    public void setUpdatePhotoUrl(String updatePhotoUrl) {
        UpdatePhotoUrl = updatePhotoUrl;
    }






    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
