package com.quaberen.core.util;

import java.io.File;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {

    /** 单位：B */
    private static final int SIZETYPE_B = 1;
    /** 单位：KB */
    private static final int SIZETYPE_KB = 2;
    /** 单位：MB */
    private static final int SIZETYPE_MB = 3;
    /** 单位：GB */
    private static final int SIZETYPE_GB = 4;

    private FileSizeUtil() {
    }

    /**
     * 文件或文件夹（含子文件夹）的大小，按 sizeType 换算（1 B、2 KB、3 MB、4 GB，1024 进制）。
     * 路径不存在时为 0。
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / (1024.0 * 1024);
            case SIZETYPE_GB:
                return size / (1024.0 * 1024 * 1024);
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
