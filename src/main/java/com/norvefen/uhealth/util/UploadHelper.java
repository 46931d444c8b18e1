/*
 * Uploads a local file to an Alibaba Cloud OSS bucket asynchronously and relays progress, success
 * and failure to an OnAsyncUpLoadListener. Endpoint, credentials, token and bucket come from
 * public static fields that callers must set before uploading. Each upload builds a fresh client
 * from their current values. The two asyncUpLoad overloads differ only in the onSuccess variant
 * they call; the second hands a measurement back unchanged.
 */
package com.norvefen.uhealth.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.norvefen.uhealth.data.model.database.entity.FetalHeartMeasurement;
import com.norvefen.uhealth.global.GlobalContext;

public class UploadHelper {

    //请替换成您的endpoint
    public static String endpoint = "";
    //请替换成您的accessKeyId
    public static String accessKeyId = "";
    //请替换成您的accessKeySecret
    public static String accessKeySecret = "";
    //请替换成您的securityToken
    public static String securityToken = "";
    //请替换成您的bucket
    public static String bucket = "";
    //请替换成您的objectKey
    public static String objectKey = "";

    private static OSS getOSSClient() {

        // The override only delegates, so the provider behaves like the base STS provider. The
        // credentials are the ones read from the static fields when it is created; later changes
        // to those fields do not affect this client.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
            @Override
            public OSSFederationToken getFederationToken() {
                return super.getFederationToken();
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // Turns on SDK logging every time a client is built.
        OSSLog.enableLog();

        // A new client for every upload; nothing is cached or shut down here.
        return new OSSClient(GlobalContext.getInstance(), endpoint, credentialProvider, conf);
    }

    public static void asyncUpLoad(final String objectKey, String filePath, final OnAsyncUpLoadListener onAsyncUpLoadListener){

        // 创建OSSClient实例。
        OSS oss = getOSSClient();
        // The check comes after the client is built. An empty key or path returns silently with no
        // listener call at all, so the caller gets no callback.
        if(TextUtils.isEmpty(objectKey) || TextUtils.isEmpty(filePath)){
            return;
        }

        // The objectKey parameter shadows the static field of the same name; the parameter is used
        // here and in the success URL.
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The listener may be null; progress is forwarded first, then logged, with
                // currentSize rising toward totalSize.
                if(onAsyncUpLoadListener!=null)onAsyncUpLoadListener.onProgress(request, currentSize, totalSize);
                Log.d("UploadHelper", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("UploadHelper", "PutObject UploadSuccess");
                Log.d("UploadHelper", "ETag = " + result.getETag());
                Log.d("UploadHelper", "RequestId = " + result.getRequestId());
                // The address is built as bucket + "." + endpoint + "/" + objectKey with no
                // scheme. For example, bucket "b", endpoint "E" and key "k/f.mp3" give
                // "b.E/k/f.mp3".
                if(onAsyncUpLoadListener!=null)onAsyncUpLoadListener.onSuccess(request, result, bucket+"."+endpoint+"/"+objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if(onAsyncUpLoadListener!=null)onAsyncUpLoadListener.onFailure(request, clientExcepion, serviceException);
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("UploadHelper", "ErrorCode = " + serviceException.getErrorCode());
                    Log.e("UploadHelper", "RequestId = " + serviceException.getRequestId());
                    Log.e("UploadHelper", "HostId = " + serviceException.getHostId());
                    Log.e("UploadHelper", "RawMessage = " + serviceException.getRawMessage());
                }
            }
        });

    }

    /**
     * Same flow as the overload above, except that the measurement is captured and passed back
     * unchanged on success. The failure and progress callbacks do not carry it, so a caller that
     * needs it on failure must keep it itself.
     */
    public static void asyncUpLoad(final String objectKey, String filePath, final FetalHeartMeasurement measurement, final OnAsyncUpLoadListener onAsyncUpLoadListener){

        // 创建OSSClient实例。
        OSS oss = getOSSClient();
        if(TextUtils.isEmpty(objectKey) || TextUtils.isEmpty(filePath)){
            return;
        }

        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if(onAsyncUpLoadListener!=null)onAsyncUpLoadListener.onProgress(request, currentSize, totalSize);
                Log.d("UploadHelper", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("UploadHelper", "PutObject UploadSuccess");
                Log.d("UploadHelper", "ETag = " + result.getETag());
                Log.d("UploadHelper", "RequestId = " + result.getRequestId());
                // Same address format as the other overload, with the captured measurement added.
                if(onAsyncUpLoadListener!=null)onAsyncUpLoadListener.onSuccess(request, result, bucket+"."+endpoint+"/"+objectKey, measurement);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if(onAsyncUpLoadListener!=null)onAsyncUpLoadListener.onFailure(request, clientExcepion, serviceException);
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("UploadHelper", "ErrorCode = " + serviceException.getErrorCode());
                    Log.e("UploadHelper", "RequestId = " + serviceException.getRequestId());
                    Log.e("UploadHelper", "HostId = " + serviceException.getHostId());
                    Log.e("UploadHelper", "RawMessage = " + serviceException.getRawMessage());
                }
            }
        });

    }

}
