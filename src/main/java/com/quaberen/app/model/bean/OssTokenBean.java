/*
 * Holds an upload grant as public fields: tokenInfo carries the key id, secret, token and expiry,
 * uploadInfo carries the bucket, save path, request URL and callback settings, and videoId names
 * the uploaded video.
 */
package com.quaberen.app.model.bean;

public class OssTokenBean {

    public TokenInfoBean tokenInfo;
    public UploadInfoBean uploadInfo;
    public String videoId;

    public static class TokenInfoBean {

        public String upExpires;
        public String upToken;
        public int cateId;

        public String upKeyId;

        public String upKeySecret;
    }

    public static class UploadInfoBean {

        public String callbackUrl;
        public String callbackBodyType;
        public String callbackBody;
        public String bucketName;
        public String savePath;
        public String requestUrl;
    }
}
