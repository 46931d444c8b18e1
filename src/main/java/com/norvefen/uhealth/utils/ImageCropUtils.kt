/*
 * Builds the intents that let the user take a photo or pick one from the gallery, hands an image
 * to the system crop activity, and turns a returned Uri into a local File. Capture writes into a
 * path from buildTemporaryFile, exposed through a FileProvider Uri. Gallery picking returns the
 * chosen Uri through the launcher's result. cropRawPhoto chooses its output target by API level: a
 * MediaStore row from createCropImageFile on Q and above, a plain file Uri below Q. The methods
 * that launch an intent return the Uri the other app was told to write to, and the caller must
 * keep it until the launcher result arrives.
 */
package com.norvefen.uhealth.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

object ImageCropUtils {

    // 对传入的图片 Uri 调用系统裁剪
    fun cropRawPhoto(uri: Uri?, context: Context, cropLauncher: ActivityResultLauncher<Intent>): Uri? {
        val intent = Intent("com.android.camera.action.CROP")
        intent.putExtra("crop", "true") // 发送裁剪信号
        // A 1:1 aspect ratio asks for a square crop, and outputX/outputY ask for a 500x500 pixel
        // result.
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)

        intent.putExtra("outputX", 500)
        intent.putExtra("outputY", 500)
        intent.putExtra("scale", true)
        // With return-data false, the crop activity is asked not to return the bitmap in the
        // result intent, so the image is expected only at EXTRA_OUTPUT.
        intent.putExtra("return-data", false)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.setDataAndType(uri, "image/*")
        // Assigning flags replaces any flags already set; these flags let the crop activity read
        // the source Uri and write the output Uri.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

        val cropUri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From here createCropImageFile is reached only on Q and above, and it yields null if
            // the MediaStore insert fails.
            cropUri = createCropImageFile(context)
        } else {
            val temp = buildTemporaryFile(context)
            cropUri = Uri.fromFile(temp)
        }
        // If cropUri is null, no EXTRA_OUTPUT is set, but the crop is still launched and null is
        // returned.
        cropUri?.let { intent.putExtra(MediaStore.EXTRA_OUTPUT, it) }
        cropLauncher.launch(intent)
        // The output Uri is returned so the caller can find the cropped image the crop app wrote
        // there.
        return cropUri
    }

    // 构建临时图片文件
    fun buildTemporaryFile(context: Context): File {
        // Only a path is built; nothing is created on disk. The name uses the current millis, so
        // two calls in the same millisecond give the same path.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val dir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            File(dir, "CROP_" + System.currentTimeMillis() + ".jpg")
        } else {
            // externalCacheDir can be null; File with a null parent treats the name as a relative
            // path.
            val dir = context.externalCacheDir
            File(dir, "CROP_" + System.currentTimeMillis() + ".jpg")
        }
    }

    /** 创建裁剪图片的Uri */
    fun createCropImageFile(context: Context): Uri? {
        try {
            // imageFile is used only for the DATA column below Q; on Q and above, RELATIVE_PATH
            // tells MediaStore to place the image under Pictures.
            val filename = "IMG_CROP_${System.currentTimeMillis()}.jpg"
            val storageDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val imageFile = File(storageDir, filename)

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES
                    )
                } else {
                    put(MediaStore.MediaColumns.DATA, imageFile.absolutePath)
                }
            }

            // insert returns the content Uri of the new row, or null; any exception is caught and
            // also gives null.
            return context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 拍照获取头像，通过ActivityResultLauncher获取
     */
    fun choseHeadImageFromCameraCapture(
        context: Context,
        launcher: ActivityResultLauncher<Intent>
    ): Uri? {
        // The file is not created here; the camera app writes to it through the Uri.
        val imageFile = buildTemporaryFile(context)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // The authority must match a FileProvider declared for this package, and imageFile's
        // directory must be covered by its path config, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileProvider",
            imageFile
        )
        // 设置拍照后的图片存储路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        launcher.launch(intent)
        // The caller reads the photo from this Uri once the launcher reports a result.
        return uri
    }

    /**
     * 从相册中选取图片
     */
    fun choseHeadImageFromGallery(launcher: ActivityResultLauncher<Intent>) {
        // ACTION_PICK over the external images collection; the picked Uri comes back as the data
        // of the launcher's result.
        val intentToPickPic =
            Intent(Intent.ACTION_PICK, null)
        intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        launcher.launch(intentToPickPic)
    }

    /**
     * Returns null for schemes other than file or content, for a missing file, for a null stream,
     * and on any exception.
     */
    fun getFileFromUri(context: Context, fileUri: Uri): File? {
        try {
            return when (fileUri.scheme) {
                // 处理 file:// schemes (直接文件路径)
                "file" -> {
                    // For file Uris the existing file itself is returned, not a copy, and null is
                    // returned if it does not exist.
                    fileUri.path?.let { path ->
                        File(path).takeIf { it.exists() }
                    }
                }
                // 处理 content:// schemes (系统相册/文件管理器返回的URI)
                "content" -> {
                    // 通过ContentResolver打开输入流并转换为临时文件
                    context.contentResolver.openInputStream(fileUri)?.use { inputStream ->
                        val tempFile = File(context.cacheDir, "temp_${System.currentTimeMillis()}.jpg")
                        // Each content Uri is copied into a new temp_<millis>.jpg in cacheDir,
                        // whatever its real type, and the copy is left there for the caller.
                        FileOutputStream(tempFile).use { fileOut ->
                            inputStream.copyTo(fileOut)
                        }
                        // use closes the input stream after this lambda returns the temp file.
                        tempFile
                    }
                }
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

}
