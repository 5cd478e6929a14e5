/*
 * Uploads a list of local image files to an OSS bucket one at a time and reports each outcome over
 * EventBus. A caller builds an instance and calls startUpdate(0). Each completed upload raises
 * uploadIndex and calls startUpdate again, so the chain walks filePaths in order until the index
 * reaches totalCount. A server callback body with code -2004 or -1002, or any transport failure,
 * posts an event and stops the chain. uploadIndex is never reset, so each instance serves one pass
 * over its list.
 */
package com.quaberen.app.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.model.event.UpdatePhotoEvent;
import com.quaberen.app.model.event.UpdatePhotoUrlEvent;
import com.quaberen.core.util.FileSizeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePhoto {
    private OSS ossClient;
    private String bucketName, keyPrefix, callbackUrl, callbackBody, callbackBodyType, photoTag;
    private List<String> filePaths;
    /**
     * totalCount is fixed at construction from the list size. uploadIndex counts finished uploads
     * and doubles as the index of the next file to send.
     */
    private int totalCount, uploadIndex = 0;
    private OSSAsyncTask asyncTask;

    public UpdatePhoto(OSS ossClient, String bucketName, String keyPrefix, List<String> filePaths,
                       String callbackUrl, String callbackBodyType, String callbackBody, String photoTag) {
        this.ossClient = ossClient;
        this.bucketName = bucketName;
        this.keyPrefix = keyPrefix;
        this.filePaths = filePaths;
        this.callbackUrl = callbackUrl;
        this.callbackBodyType = callbackBodyType;
        this.callbackBody = callbackBody;
        this.photoTag = photoTag;
        // A null list throws here. An empty list gives totalCount 0, so startUpdate(0) returns at
        // once and nothing is sent.
        totalCount = filePaths.size();
        uploadIndex = 0;
    }

    public void asyncPutObjectFromLocalFile(String localFilePath) {
        // The object name is the MD5 of the original path text, not of the file bytes, and it is
        // taken before compression. So the same path always maps to the same key, even if
        // compression later changes the file.
        String md5Name = getMD5(localFilePath);
        // Files over 100 by the size FileSizeUtil reports in mode 2 are recompressed at 80 first.
        // If that throws FileNotFoundException, the original path is uploaded unchanged.
        if (FileSizeUtil.getFileOrFilesSize(localFilePath, 2) > 100) {
            try {
                localFilePath = ImageSizeUtil.compressNoteImage(QuabeRenApplication.getContext(), localFilePath, new File(localFilePath).getName(), 80);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The suffix is read after compression, so the key's extension follows the file actually
        // uploaded, e.g. keyPrefix + "3f…a0" + ".jpg".
        String suffix = RegularUtil.parseSuffix(localFilePath);
        PutObjectRequest put = new
                PutObjectRequest(bucketName, keyPrefix + md5Name + "." + suffix, localFilePath);
        ObjectMetadata metadata = new ObjectMetadata();
        try {
            // The Content-MD5 is computed over the bytes being sent. If that fails, the metadata
            // goes out without it.
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(localFilePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        put.setMetadata(metadata);
        // The callback parameters ask OSS to call callbackUrl after storing the object. The JSON
        // that server returns is what handleSuccess parses.
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", callbackUrl);
                put("callbackBodyType", callbackBodyType);
                put("callbackBody", callbackBody);
            }
        });
        put.setProgressCallback(new OSSProgressCallback() {
            @Override
            public void onProgress(Object o, long currentSize, long totalSize) {
                reportProgress((PutObjectRequest) o, currentSize, totalSize);
            }

            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // 调用异步接口putObject
        asyncTask = ossClient.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest o, OSSResult oSSResult) {
                handleSuccess((PutObjectRequest) o, (PutObjectResult) oSSResult);
            }

            // uploadIndex is raised before the event is posted, so each event carries the 1-based
            // count of files done. For three paths, the first success posts count 1 and sends path
            // 1; after the third, the count is 3 and equals totalCount, so startUpdate stops.
            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadIndex++;
                // 返回结果
                try {
                    JSONObject reply = new
                            JSONObject(result.getServerCallbackReturnBody());
                    String code = reply.getString("code");
                    // For these two codes, the event carries the server's msg instead of a URL,
                    // with state 0 for -2004 or state 2 for -1002. The return skips startUpdate,
                    // so the remaining files are not sent.
                    if (code.equals("-2004")) {
                        String apiMsg = reply.getString("msg");
                        EventBus.getDefault().post(new UpdatePhotoUrlEvent(apiMsg, 0, uploadIndex, photoTag));
                        asyncTask.cancel();
                        return;
                    }
                    if (code.equals("-1002")) {
                        String apiMsg = reply.getString("msg");
                        EventBus.getDefault().post(new UpdatePhotoUrlEvent(apiMsg, 2, uploadIndex, photoTag));
                        asyncTask.cancel();
                        return;
                    }

                    JSONObject data = reply.getJSONObject("data");
                    String imgUrl = data.getString("url");
                    EventBus.getDefault().post(new UpdatePhotoUrlEvent(imgUrl, 1, uploadIndex, photoTag));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                startUpdate(uploadIndex);

            }

            @Override
            public void onFailure(OSSRequest o, ClientException clientException, ServiceException serviceException) {
                handleFailure((PutObjectRequest) o, clientException, serviceException);
            }

            // A failure posts a generic retry message and ends the chain, because startUpdate is
            // not called. Files after this one are never uploaded.
            public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                EventBus.getDefault().post(new UpdatePhotoEvent("出现异常请重新上传"));
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                asyncTask.cancel();
            }
        });
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's UTF-8 bytes. If the digest setup
     * throws, it returns an empty string.
     */
    public String getMD5(String text) {
        //MD5 摘要的十六进制字符串
        String encodeStr = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes("UTF-8"));
            byte[] byteArray = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // Integer.toHexString drops leading zeros, so a byte of 0x0A gives "a" and is
                // padded to "0a". This keeps every byte at two characters.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
            encodeStr = md5StrBuff.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {

        }
        return encodeStr;
    }

    /**
     * This is the step that drives the chain. It is called once by the user with 0, then by each
     * success with the updated count.
     */
    public void startUpdate(int index) {
        if (index == totalCount) {
            return;
        } else {
            asyncPutObjectFromLocalFile(filePaths.get(index));
        }

    }

}
