/*
 * Keeps one static, process-wide list of picked images and tests whether an image is already in
 * it. Two items match when both their path and their name are equal, ignoring case.
 */
package com.quaberen.app.util;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class UploadNotePhotoUtil {
    public static ArrayList<ImageItem> tempImages = new ArrayList<>();

    public static boolean containImageItem(ImageItem imageItem) {
        for (ImageItem image : tempImages) {
            if (isSameImage(image, imageItem)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSameImage(ImageItem image, ImageItem imageItem) {
        // A null path or name on the stored item throws here.
        if (image.path.equalsIgnoreCase(imageItem.path) && image.name.equalsIgnoreCase(imageItem.name)) {
            return true;
        }
        return false;
    }
}
