/*
 * Uploads local picture files to an OSS bucket with the temporary STS keys from an OssTokenBean.
 * It returns the resulting addresses as one comma-separated string. Each call builds a new client
 * from the token's endpoint and keys, then puts the paths in list order and blocks on every put.
 */
package com.quaberen.app.module.note.helper;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.quaberen.app.model.bean.OssTokenBean;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * 笔记图片上传（OSS）辅助类，由 AppComponent 注入：用服务端给的 STS 临时凭证把图片逐张传到 OSS，
 * 返回逗号分隔的图片地址（发表笔记的 pictures）
 */
public class OssUploadHelper {

    /** 在调用者的线程上同步上传（不要在主线程调用） */
    public String upload(Context context, OssTokenBean token, List<String> paths) throws IOException {
        OssTokenBean.TokenInfoBean info = token.tokenInfo;
        OssTokenBean.UploadInfoBean target = token.uploadInfo;
        ClientConfiguration conf = new ClientConfiguration();
        // 按系统的域名解析连接上传地址
        conf.setHttpDnsEnable(false);
        OSS oss = new OSSClient(context.getApplicationContext(), target.requestUrl,
                new OSSStsTokenCredentialProvider(info.upKeyId, info.upKeySecret, info.upToken), conf);
        StringBuilder urls = new StringBuilder();
        for (String path : paths) {
            int dot = path.lastIndexOf('.');
            // The extension is taken only when the last dot comes after the last slash. For
            // example, /a/b.png gives .png, while /a.d/photo or a path with no dot falls back to
            // .jpg.
            String suffix = dot > path.lastIndexOf('/') ? path.substring(dot) : ".jpg";
            // The key is savePath, then a 32-character UUID with its dashes removed, then the
            // suffix, so uploading the same file twice gives two different keys.
            String key = target.savePath + UUID.randomUUID().toString().replace("-", "") + suffix;
            try {
                oss.putObject(new PutObjectRequest(target.bucketName, key, path));
            } catch (ClientException | ServiceException e) {
                // A failure on any picture stops the loop and reaches the caller as one
                // IOException with the OSS error as its cause.
                throw new IOException("上传图片失败", e);
            }
            // Adds a comma only before the second and later entries: keys k1 and k2 give
            // requestUrl/k1,requestUrl/k2. An empty list returns "".
            urls.append(urls.length() == 0 ? "" : ",").append(target.requestUrl).append('/').append(key);
        }
        return urls.toString();
    }
}
