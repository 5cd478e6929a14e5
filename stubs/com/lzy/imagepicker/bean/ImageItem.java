/* Stand-in for imagepicker (com.lzy.imagepicker, not served by any registry): own code written from this app's callers. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image. Lists of these travel between screens as Serializable intent extras.
 */
public class ImageItem implements Serializable {
    /** Display name of the file. */
    public String name;
    /** Absolute path of the file on the device. */
    public String path;
    /** Size of the file in bytes. */
    public long size;
    /** Mime type of the file, e.g. image/png. */
    public String mimeType;
    /** 1 when the picture is already uploaded (set by the app's note upload list). */
    public int isUpdate;
}
