/*
 * Static helpers for file and content Uris chosen by the user or found in MediaStore. The type
 * checks ask the ContentResolver for a MIME type first, and some fall back to the extension in the
 * Uri's path. The two getters turn a content Uri into a real File by copying its bytes into the
 * app cache directory, using copyStream below Android 10. Other helpers list the PDFs recorded in
 * MediaStore, shrink an image file in place by repeated halving, and turn a File back into a
 * FileProvider or file Uri.
 */
package com.norvefen.uhealth.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.norvefen.uhealth.viewModel.model.MimeTypeBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtils {

    private static final Logger log = LoggerFactory.getLogger(FileUtils.class);

    /**
     * 判断是否PDF文件
     *
     * @param context
     * @param uri
     * @return
     */
    public static boolean isPdfFile(Context context, Uri uri) {
        // The resolver's type wins when it is PDF; otherwise the extension of the Uri's path
        // decides, so a path ending in .pdf still matches when the resolver returns null.
        if ("application/pdf".equals(context.getContentResolver().getType(uri)))
            return true;
        // fromFile is static, so this builds a file Uri from the path alone, whatever the original
        // scheme.
        String url = uri.fromFile(new File(uri.getPath())).toString();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return "application/pdf".equals(mimeType);
    }

    //判断MimeType
    public static MimeTypeBean isAllowFile(Context context, Uri uri, Map<String, String> mimeTypeMap) {

        // Only the resolver's MIME type is checked, with no extension fallback; the bean carries
        // that type and the map's value for it, and null means the type is not a key.
        String mimeType = context.getContentResolver().getType(uri);
        if (mimeTypeMap.containsKey(mimeType)) {
            MimeTypeBean mimeTypeBean = new MimeTypeBean();
            mimeTypeBean.setMimeTypeKey(mimeType);
            mimeTypeBean.setMimeTypeValue(mimeTypeMap.get(mimeType));
            Log.e("mimeTypeBean", mimeTypeBean.toString());
            return mimeTypeBean;
        }
        return null;
    }

    /**
     * 判断是否doc或docx
     *
     * @param context
     * @param uri
     * @return
     */
    public static boolean isDocOrDocx(Context context, Uri uri) {
        // Same two-step check as isPdfFile, but only the docx MIME type counts as a match.
        if ("application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(context.getContentResolver().getType(uri)))
            return true;
        String url = uri.fromFile(new File(uri.getPath())).toString();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimeType);
    }

    /**
     * 获取文件
     *
     * @param context
     * @param uri
     * @return
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = null;
        String scheme = uri.getScheme();
        // A file Uri is returned as a File on its path without copying; any scheme other than file
        // or content gives null.
        if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            return new File(uri.getPath());

        }else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver contentResolver = context.getContentResolver();
            String MIME_TYPE = contentResolver.getType(uri);
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(MIME_TYPE);
            // The name is the current time plus a rounded offset of 1000 to 2000 ms, then the
            // extension mapped from the MIME type, e.g. T plus 1,437 with .pdf; an unmapped type
            // leaves the extension null, and the name ends in .null.
            double random = Math.random()+1;//添加随机数避免文件名重复
            long current =System.currentTimeMillis()+Math.round(random*1000);
            String DISPLAY_NAME = current +"."+extension;
            File cacheFile = new File(context.getCacheDir().getAbsolutePath(), DISPLAY_NAME);
            try (InputStream in = contentResolver.openInputStream(uri);
                 FileOutputStream fos = new FileOutputStream(cacheFile)) {
                // API 29 and above use the platform copy, older versions use copyStream; closing
                // both streams is left to the try-with-resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    android.os.FileUtils.copy(in, fos);
                else
                    copyStream(in, fos);
                // 复制完成后才返回文件，关闭流失败时仍返回
                file = cacheFile;
            } catch (IOException e) {
                // file is set before the streams close, so only a failure while opening or copying
                // leaves it null.
                e.printStackTrace();
            }
            return file;
        }
        return file;
    }

    public static File getPdfFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = null;
        String scheme = uri.getScheme();
        if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            return new File(uri.getPath());

        }else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            // Unlike getFileFromUri this keeps the provider's display name, so copying two
            // documents with the same name overwrites the earlier cache copy.
            String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME};
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            String DISPLAY_NAME = "";
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        DISPLAY_NAME = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                    }
                } finally {
                    cursor.close();
                }
            }
            // 只保留文件名，防止路径穿越写出缓存目录
            if (DISPLAY_NAME != null) {
                // For example, a name of a/../b.pdf becomes b.pdf.
                DISPLAY_NAME = new File(DISPLAY_NAME).getName();
            }
            // When the query returns no row the name stays empty, the target becomes the cache
            // directory itself, opening it for writing fails, and null is returned.
            File cacheFile = new File(context.getCacheDir().getAbsolutePath(), DISPLAY_NAME);
            try (InputStream in = contentResolver.openInputStream(uri);
                 FileOutputStream fos = new FileOutputStream(cacheFile)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    android.os.FileUtils.copy(in, fos);
                else
                    copyStream(in, fos);
                // 复制完成后才返回文件，关闭流失败时仍返回
                file = cacheFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file;
        }
        return file;
    }

    /**
     * 主动获取当前手机内的PDF文件
     *
     * @param context
     */
    public static List<File> getAllPdfFiles(Context context) {
        List<File> pdfFiles = new ArrayList<>();

        // 指向外部存储的URI
        Uri externalStorageUri = MediaStore.Files.getContentUri("external");

        // 要查询的列
        String[] projection = {MediaStore.Files.FileColumns.DATA};

        // 执行查询
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
        String[] selectionArgs = new String[]{"application/pdf"};
        // The bound selection argument limits rows to those whose MIME_TYPE is exactly
        // application/pdf, with only the DATA column fetched.
        Cursor cursor = context.getContentResolver().query(externalStorageUri, projection, selection, selectionArgs, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // DATA holds an absolute path; rows whose file no longer exists on disk are
                // skipped.
                @SuppressLint("Range") String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                File file = new File(filePath);
                if (file.exists()) {
                    pdfFiles.add(file);
                }
            }
            cursor.close();
        }
        return pdfFiles;
    }


    /**
     * 按尺寸缩小压缩到指定大小(仅支持bmp,jpg格式图片)
     *
     * @param file
     * @param targetSize
     */
    public static void compressBmpFileToTargetSize(File file, long targetSize) {
        // Does nothing when the file is already within targetSize bytes. Otherwise the whole image
        // is decoded at full size, re-encoded as JPEG at quality 100 at half width and height, and
        // halved again up to 11 more times while the output is still too large; 4000 by 3000 goes
        // to 2000 by 1500, then 1000 by 750 if needed.
        long fileSize = file.length();
        //先按宽高缩小一半
        if (fileSize > targetSize) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int bWidth = options.outWidth / 2;
            int bHeight = options.outHeight / 2;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Bitmap bTmpBitmap = generateScaledBmp(bitmap, bWidth, bHeight, bos, 100);
            int i = 0;
            while (bos.size() > targetSize && i <= 10) {
                bWidth /= 2;
                bHeight /= 2;
                i++;
                bos.reset();
                bTmpBitmap = generateScaledBmp(bTmpBitmap, bWidth, bHeight, bos, 100);
            }

            // The original file is overwritten with the final JPEG bytes whatever its original
            // format; write errors are only printed.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(bos.toByteArray());
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Stretches b to fill the new size, recycles b, then appends a JPEG at the given quality to
     * bos. Because the source is recycled, the caller must use the returned bitmap for the next
     * step and reset bos first, as the loop above does.
     */
    private static Bitmap generateScaledBmp(Bitmap b, int bWidth, int bHeight, ByteArrayOutputStream bos, int percent) {
        Bitmap scaledBmp = Bitmap.createBitmap(bWidth, bHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBmp);
        canvas.drawBitmap(b, null, new Rect(0, 0, scaledBmp.getWidth(),
                scaledBmp.getHeight()), null);
        if (!b.isRecycled()) {
            b.recycle();
        }
        scaledBmp.compress(Bitmap.CompressFormat.JPEG, percent, bos);
        return scaledBmp;
    }

    private static void copyStream(InputStream in, FileOutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1; closing both streams is left to the caller.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    public static Uri getFileUri(Context context, File file) {
        if (context == null || file == null) {
            throw new IllegalArgumentException("Context and File must not be null");
        }
        // The authority is the package name plus .fileProvider, which must match a FileProvider
        // declared for the app, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    public static Uri getImageUriFromPath(String filePath) {
        File file = new File(filePath);
        // A missing path gives null; otherwise a plain file-scheme Uri is returned, with no
        // FileProvider wrapping.
        if (!file.exists()) {
            return null;
        }
        // 返回一个file URI
        return Uri.fromFile(file);
    }

}
