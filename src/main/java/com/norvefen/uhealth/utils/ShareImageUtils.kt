/*
 * Captures views, scrolled content or a whole activity window as ARGB_8888 bitmaps, writes them as
 * PNG files into a cache subfolder, and can copy such a file into the shared Pictures/ShareImages
 * collection. The absolute path from saveBitmapToCache is what addCacheImageToGallery and
 * shareImage take, so the usual order is capture, save, then gallery or share. shareImage does not
 * start an intent itself; it wraps the file in a FileProvider URI and posts it on the EventBus.
 * getTargetShareApps narrows the activities that resolve a caller-supplied share intent down to a
 * few named activities, each with its own copied intent.
 */
package com.norvefen.uhealth.utils

import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.widget.RingCustomNestedScrollView
import java.io.File
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

object ShareImageUtils {

    // 分享目标应用信息
    data class ShareAppInfo(
        val appName: String,
        val packageName: String,
        val icon: Drawable?,
        val intent: Intent?
    )

    // 公共工具

    // View 转 Bitmap
    fun viewToBitmap(view: View): Bitmap {
        // 确保 view 已经被测量和布局
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
        )
        /**
         * Measuring with EXACTLY at the current size and laying out at the current bounds keeps
         * the view's geometry, so a view that has not been laid out yet has zero width or height
         * and createBitmap throws.
         */
        view.layout(view.left, view.top, view.right, view.bottom)

        // 创建 bitmap 并绘制 view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }

    /**
     * 截长图
     */
    fun scrollViewToBitmap(scrollView: RingCustomNestedScrollView): Bitmap {
        // A scroll view with no child yields a 1x1 bitmap, so callers always get a bitmap.
        val child = scrollView.getChildAt(0) ?: return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

        // 重新测量子 View，让它根据内容自动扩展
        child.measure(
            View.MeasureSpec.makeMeasureSpec(scrollView.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // The width follows the scroll view, but the height is the child's full measured content
        // height: a 1080-wide view whose content measures 4200 tall gives a 1080x4200 bitmap that
        // includes the part scrolled out of sight.
        val bitmap = Bitmap.createBitmap(
            scrollView.width,
            child.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The child is drawn directly rather than the scroll view, so the parent's scroll offset
        // does not shift the image.
        child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        child.draw(canvas)

        return bitmap
    }

    /**
     * 获取整个Activity的内容转换为Bitmap
     */
    fun activityToBitmap(activity: Activity): Bitmap {
        // The decor view's root is the top of the window's view tree, so the capture covers
        // everything drawn in the window, not only the content layout.
        val rootView = activity.window.decorView.rootView

        return viewToBitmap(rootView)
    }

    /**
     * 保存Bitmap到应用缓存目录
     */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap): String {
        // 创建缓存目录
        val cacheDir = File(context.externalCacheDir ?: context.cacheDir, "share_images")
        // The folder sits under the external cache when one is available and under the internal
        // cache when externalCacheDir is null.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        // 生成文件名
        val fileName = "share_${System.currentTimeMillis()}.png"
        val imageFile = File(cacheDir, fileName)

        // 保存Bitmap
        imageFile.outputStream().use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
        }

        // This absolute path is the handle the gallery and share methods expect.
        return imageFile.absolutePath
    }

    /**
     * 将缓存图片保存到系统相册
     */
    fun addCacheImageToGallery(context: Context, cacheImagePath: String): Boolean {
        val cacheFile = File(cacheImagePath)
        // A missing source file returns false before anything is inserted into the media store.
        if (!cacheFile.exists()) {
            return false
        }

        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 及以上版本使用 MediaStore API
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, cacheFile.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        "${Environment.DIRECTORY_PICTURES}/ShareImages"
                    )
                    // IS_PENDING 1 keeps the new entry hidden from other apps until the bytes are
                    // copied; it is cleared to 0 after the copy.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

                val resolver = context.contentResolver
                // A null URI from insert means no entry was created, so the method returns false.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return false

                try {
                    resolver.openOutputStream(uri)?.use { outputStream ->
                        cacheFile.inputStream().use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                } catch (e: Exception) {
                    // On a failed copy the half-written entry is deleted, and the rethrow reaches
                    // the outer catch, which returns false.
                    resolver.delete(uri, null, null)
                    throw e
                }

                // Clearing the values first means the update changes only IS_PENDING.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            } else {
                // Android 9 及以下版本使用直接文件操作
                val picturesDir =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ShareImages")
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs()
                }

                // The copy keeps the cache file name, so a file of the same name already in
                // ShareImages is overwritten.
                val destFile = File(picturesDir, cacheFile.name)
                cacheFile.inputStream().use { input ->
                    destFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }

                // 插入系统媒体库
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(destFile.absolutePath),
                    arrayOf("image/png"),
                    null
                )
            }
            true
        } catch (e: Exception) {
            // Any exception from either branch is logged and reported as false instead of being
            // thrown to the caller.
            e.printStackTrace()
            false
        }
    }

    /**
     * 分享图片
     */
    fun shareImage(context: Context, imagePath: String) {
        // 1. 获取文件
        val file = File(imagePath)
        if (!file.exists()) {
            // A missing file only shows a toast, and no event is posted.
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show()
            return
        }
        // 2. 转换为Uri
        val imageUri: Uri? = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileProvider",
            file
        )

        if (imageUri != null) {
            // 3. 通过事件总线发出分享事件
            val data = HashMap<String, Any>().apply {
                put("imageUri", imageUri)
                put("imagePath", imagePath)
            }
            // Subscribers receive code 17 with a map keyed "imageUri" and "imagePath", so both key
            // names must match on the receiving side.
            val message = EventMessage(
                17,
                data
            )
            EventBus.getDefault().post(message)
        }

    }


    // 目标分享应用包名映射
    private val TARGET_PACKAGES = mapOf(
        "微信" to "com.tencent.mm",
        "微信朋友圈" to "com.tencent.mm",
        "微博" to "com.sina.weibo"
    )

    /**
     * 获取支持的目标应用（微信、朋友圈、微博）
     */
    fun getTargetShareApps(context: Context, shareIntent: Intent): List<ShareAppInfo> {
        val result = mutableListOf<ShareAppInfo>()
        val packageManager = context.packageManager
        // Flags of 0 return only the activities that can handle the given intent; an empty list
        // yields an empty result.
        val resolveInfoList = packageManager.queryIntentActivities(shareIntent, 0)

        resolveInfoList.forEach { info ->
            val activityInfo = info.activityInfo
            info.loadLabel(packageManager).toString()
            val packageName = activityInfo.packageName
            val icon = info.loadIcon(packageManager)

            // Packages absent from TARGET_PACKAGES fall through and are skipped. Two labels map to
            // the same package, so this first branch handles both of them and tells them apart by
            // activity name.
            when {
                // 处理微信和朋友圈
                packageName == TARGET_PACKAGES["微信"] -> {
                    when (activityInfo.name) {
                        // 微信好友分享入口
                        "com.tencent.mm.ui.tools.ShareImgUI" -> {
                            val intent = Intent(shareIntent).apply {
                                setPackage(packageName)
                                // Setting the component pins the copied intent to exactly this
                                // activity instead of letting the system pick one; the caller's
                                // shareIntent stays unchanged.
                                component = ComponentName(packageName, activityInfo.name)
                            }
                            result.add(
                                ShareAppInfo("微信", packageName, icon, intent)
                            )
                        }
                        // 微信朋友圈分享入口
                        "com.tencent.mm.ui.tools.ShareToTimeLineUI" -> {
                            val intent = Intent(shareIntent).apply {
                                setPackage(packageName)
                                component = ComponentName(packageName, activityInfo.name)
                                putExtra("Kdescription", "")
                            }
                            result.add(
                                ShareAppInfo("微信朋友圈", packageName, icon, intent)
                            )

                        }
                    }
                }

                // 处理微博
                packageName == TARGET_PACKAGES["微博"] -> {
                    // Only this composer activity is accepted; any other activity from the same
                    // package is ignored.
                    if (activityInfo.name == "com.sina.weibo.composerinde.ComposerDispatchActivity") {
                        val intent = Intent(shareIntent).apply {
                            setPackage(packageName)
                            component = ComponentName(packageName, activityInfo.name)
                        }
                        result.add(
                            ShareAppInfo("微博", packageName, icon, intent)
                        )
                    }
                }
            }
        }

        // Entries follow the order that queryIntentActivities returned, not the order of
        // TARGET_PACKAGES.
        return result
    }

    /**
     * sp 转 px
     */
    private fun sp2px(context: Context, spValue: Float): Float {
        val scale = context.resources.displayMetrics.scaledDensity
        return spValue * scale + 0.5f
    }

}
