/*
 * Uploads an image through a presigned URL, then submits that URL for recognition. A path
 * containing content: is first resolved to a File. The repository returns a presigned bean for the
 * file name. Only when its uploadUrl is non-empty is the file compressed, sent and queried;
 * otherwise the empty initial url is returned. onProgress is not called here, so the task stays at
 * Uploading(0) until it finishes.
 */
package com.norvefen.uhealth.viewModel.pic

import android.net.Uri
import com.norvefen.uhealth.NorveFenApplication
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.FileUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.repository.AICameraRepository
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadApiImpl: UploadApi {
    val repository by lazy {
        // The lazy delegate builds the repository on the first upload.
        AICameraRepository()
    }
    override suspend fun uploadImage(imagePath: String, onProgress: (Int) -> Unit): String {
        try {
            val file = if (imagePath.contains("content:")) {
                FileUtils.getFileFromUri(
                    NorveFenApplication.getYWApp()?.mContext,
                    Uri.parse(imagePath)
                )
            } else {
                File(imagePath)
            }
            // Stays empty unless a presigned upload happens, so an empty string is returned in
            // that case.
            var url: String? = ""

            // 调用预签名接口获取uploadUrl
            val bean = repository.getPreviewSignedUrl(file.name)
            if (bean != null && AtyUtils.isStringNotEmpty(bean.uploadUrl)) {
                // 调用上传接口上传图片
                FileUtils.compressBmpFileToTargetSize(file, 1024 * 1024 * 2L)
                url = bean.url
                LogT.i("${bean.url}")
                val requestBody: RequestBody =
                    file!!.asRequestBody("image/*".toMediaType())
                repository.uploadImageToService(bean.uploadUrl.toString(), requestBody)
                // If no executeType is stored, 5 is used.
                val number = MyMkv.getInt("executeType", 5)
                // 识别图片
                val map: MutableMap<String, String?> = LinkedHashMap()
                map["url"] = bean.url!!
                map["executeType"] = number.toString()
                map["type"] = "0"

                repository.queryPossibleAndOption(map)

            }

            return url ?: ""
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, including a null url below, is rethrown with a fixed message and
            // the original exception as its cause.
            throw RuntimeException("上传失败", e)
        }
    }
}
