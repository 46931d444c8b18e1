/*
 * Receives the callbacks of an asynchronous object-storage upload: progress, failure, and success
 * with the uploaded object's address. UploadHelper's two asyncUpLoad overloads each call a
 * different onSuccess variant, so an implementer must handle both.
 */
package com.norvefen.uhealth.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.norvefen.uhealth.data.model.database.entity.FetalHeartMeasurement;

public interface OnAsyncUpLoadListener {

    void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result, String imgUrl);
    void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result, String imgUrl, FetalHeartMeasurement measurement);
    /**
     * Either exception may be null, depending on whether the failure was local or reported by the
     * service.
     */
    void onFailure (PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException);
    void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize);
}
