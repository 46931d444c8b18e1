package com.norvefen.androidbase.tool;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * App folders under the external cache (internal cache when there is none).
 */
public class FileManager {
    private static final String TEMP = "tmp";

    private static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * <cache>/relativePath, created when missing; "" when it cannot be created.
     */
    public static String getDir(Context context, String relativePath) {
        File dir = new File(getCacheDir(context), relativePath);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath();
    }

    /**
     * <cache>/tmp, created when missing.
     */
    public static File getTempDir(Context context) {
        File dir = new File(getCacheDir(context), TEMP);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A new jpg name in the temp folder, for the camera to write into.
     */
    public static Uri getTempImageUri(Context context, String authority) {
        return getFileUri(context, new File(getTempDir(context), System.currentTimeMillis() + ".jpg"), authority);
    }

    /**
     * A content URI from the provider "<package>.<authority>"; a file URI when no authority is
     * given.
     */
    public static Uri getFileUri(Context context, File file, String authority) {
        if (TextUtils.isEmpty(authority)) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + "." + authority, file);
    }
}
