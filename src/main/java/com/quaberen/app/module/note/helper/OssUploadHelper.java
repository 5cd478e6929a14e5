package com.quaberen.app.module.note.helper;

/**
 * 笔记图片上传（OSS）辅助类，由 AppComponent 注入
 */
public class OssUploadHelper {
}
