/*
 * An event that holds a photo url together with a code, an image size and a fromType string. The
 * one constructor sets all four, and each has its own getter and setter.
 */
package com.quaberen.app.model.event;

/**
 * 头像更改
 */

public class UpdatePhotoUrlEvent {

    /**
     * These fields are package-private, so code in other packages must go through the accessors.
     */
    String UpdatePhotoUrl;
    int code;
    int imageSize;

    String fromType;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * The argument order is url, code, size, fromType; swapping code and imageSize still compiles,
     * because both are int.
     */
    public UpdatePhotoUrlEvent(String photoUrl, int code, int imageSize, String fromType) {
        UpdatePhotoUrl = photoUrl;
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

    public void setUpdatePhotoUrl(String photoUrl) {
        UpdatePhotoUrl = photoUrl;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
