/*
 * Holds one process-wide list of picked images that pages share until they clear it.
 */
package com.quaberen.app.utils.upload;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 提问、意见反馈等页面待上传的图片。列表是静态的，页面关闭时由页面清空。
 */
public class UploadPhotoUtil {
    public static ArrayList<ImageItem> tempImages = new ArrayList<>();
}
