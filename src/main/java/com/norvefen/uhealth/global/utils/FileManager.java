/*
 * Resolves the app's storage folders, builds shareable file URIs, and copies or deletes files.
 * Folder getters start from getCacheDir, which picks the external app cache when
 * isExternalStorageMounted reports usable storage and the internal cache otherwise. Each joined
 * path then goes through mkdirsIfNotExist, so callers get an existing folder or an empty string.
 * Backup helpers build timestamped folders under the public Documents/UHEALTH tree and find the
 * newest one by modification time. The copy helpers walk folders recursively and copy each file
 * through a stream buffer or a file channel; copy errors are logged and reported as false.
 */
package com.norvefen.uhealth.global.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.norvefen.uhealth.global.GlobalContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class FileManager {

    private static final String TAG = "FileManager";

    private static final String APP = "UHEALTH";
    private static final String DATABASES = "databases";
    private static final String PREFERENCES = "shared_prefs";
    private static final String BACKUP_DB = "DbBackup";
    private static final String BACKUP_PREF = "PrefBackup";
    private static final String IMAGE = "image";
    private static final String LOG = "log";
    private static final String TEMP = "tmp";

    private static volatile boolean cantReadBecauseOfAndroidBugPermissionProblem;

    /**
     * True only when the external storage root is readable and its state is neither
     * MEDIA_MOUNTED_READ_ONLY nor MEDIA_UNMOUNTED; every folder choice below branches on this
     * result.
     */
    public static boolean isExternalStorageMounted() {
        boolean mExternalStorageAvailable;
        boolean mExternalStorageReadable = Environment.getExternalStorageDirectory().canRead();
        mExternalStorageAvailable = true;
        boolean ro;
        boolean unmounted;
        ro = (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY));
        unmounted = (Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED));
        if (mExternalStorageReadable && !ro && !unmounted) {
            mExternalStorageAvailable = true;
        } else {
            mExternalStorageAvailable = false;
        }
        return mExternalStorageAvailable;
    }

    /**
     * 外置存储/Android/data/com.norvefen.uhealth/cache
     * 内置存储：data/data/com.norvefen.uhealth/cache
     */
    private static String getCacheDir(Context context) {
        // Stays "" when the chosen cache directory is null. When storage counts as mounted but
        // getExternalCacheDir returns null, there is no fall back to the internal cache, so
        // callers must treat "" as no folder.
        String saving = "";

        if (FileManager.isExternalStorageMounted()) {
            File xca = context.getExternalCacheDir();
            if (xca != null) {
                saving = xca.getAbsolutePath();
            }
        } else {
            File ca = context.getCacheDir();
            if (ca != null) {
                saving = ca.getAbsolutePath();
            }
        }

        return saving;
    }

    /**
     * Returns the path unchanged when the folder already exists or was created along with any
     * missing parents, and "" only when mkdirs fails.
     */
    private static String mkdirsIfNotExist(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return "";
            }
        }
        return path;
    }

    /**
     * Document/UHEALTH
     * 内置存储：data/data/com.norvefen.uhealth/cache
     */
    private static String getDocumentDir(Context context) {
        if (FileManager.isExternalStorageMounted()) {
            // Gives <storage>/Documents/UHEALTH; the folder is not created here, so callers add
            // mkdirsIfNotExist where they need it.
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + APP;
        } else {
            return getCacheDir(context);
        }
    }

    public static String getLogDir(Context context) {
        // Resolves to <cache>/LOG and creates it on first use; this is the folder LogUploadUtil
        // zips and uploads.
        return getDir(context, "LOG");
    }

    public static String getDir(Context context, String relativePath) {
        // relativePath may contain separators, because mkdirs creates every missing level: "a/b"
        // gives <cache>/a/b.
        return mkdirsIfNotExist(getCacheDir(context) + File.separator + relativePath);
    }

    /**
     * <cache>/tmp/image
     */
    public static String getUserImageDir(Context context) {
        String tmpPath = getTempDir(context);
        // Returns "" without creating anything when the temp folder could not be resolved or made.
        if (!TextUtils.isEmpty(tmpPath)) {
            return mkdirsIfNotExist(tmpPath + File.separator + IMAGE);
        } else {
            return "";
        }
    }

    /**
     * <cache>/tmp
     */
    public static String getTempDir(Context context) {
        return mkdirsIfNotExist(getCacheDir(context) + File.separator + TEMP);
    }

    /**
     * Above API 23 returns a content:// URI from the FileProvider, otherwise a file:// URI.
     */
    public static Uri getFileUri(Context context, String path, String fileName, String authority) {
        return getFileUri(context, new File(path, fileName), authority);
    }

    /**
     * Above API 23 returns a content:// URI from the FileProvider, otherwise a file:// URI.
     */
    public static Uri getFileUri(Context context, File file, String authority) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // The authority is the package name plus the given suffix: "provider" gives
            // "<package>.provider". It must match a FileProvider declared in the manifest, and
            // getUriForFile throws IllegalArgumentException for a file outside that provider's
            // configured paths.
            String providerAuthority = context.getPackageName() + "." + authority;
            fileUri = FileProvider.getUriForFile(context, providerAuthority, file);
        } else {
            fileUri = Uri.parse("file://" + file);
        }
        return fileUri;
    }

    // /data/data/package path
    private static String getDataDir(String path) {
        // Joins the app's private data directory from ApplicationInfo with the relative path;
        // nothing is created.
        return GlobalContext.getInstance().getApplicationInfo().dataDir + File.separator + path;
    }

    private static boolean deleteFilesUnderDir(String path) {
        // Stays false for a missing or empty folder; otherwise it holds only the result of the
        // last delete attempted.
        boolean success = false;
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                success = f.delete();
            }
        }
        return success;
    }

    /**
     * 最近一次备份数据库路径 pathname: XXXXXX/Documents/UHEALTH/DbBackup/<timestamp>
     * <p>
     * 最近一次备份偏好设置的路径 pathname: XXXXXX/Documents/UHEALTH/PrefBackup/<timestamp>
     */
    private static String getLatestBackupDir(Context context, String backupDirName) {
        String backupDir = getDocumentDir(context) + File.separator + backupDirName;
        File[] files = new File(backupDir).listFiles();
        // A missing backup folder or one with no entries yields "".
        if (files == null || files.length == 0) {
            return "";
        }

        Arrays.sort(files, new Comparator<File>() {

            @Override
            public int compare(File o1, File o2) {
                // Uses the sign of the long difference rather than casting it to int, which could
                // overflow. With o1 at time 1000 and o2 at 2000, diff is 1000 > 0, so o1 sorts
                // after o2 and newer entries come first.
                long diff = o2.lastModified() - o1.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                }
                return 0;
            }

        });
        // After the descending sort, the first entry is the most recently modified backup.
        return files[0].getAbsolutePath();
    }

    /**
     * XXXXXX/Documents/UHEALTH/DbBackup|PrefBackup/<timestamp>
     */
    private static String getBackupDir(Context context, String backupDirName) {
        // Backups are written only to external Documents, so without mounted storage there is no
        // folder and "" is returned.
        if (!isExternalStorageMounted()) {
            return "";
        }

        // Each call makes a new folder named by the current epoch milliseconds, which keeps
        // successive backups apart.
        String backup = getDocumentDir(context) + File.separator + backupDirName +
                File.separator + new Date().getTime();
        return mkdirsIfNotExist(backup);
    }

    /**
     * 复制文件夹
     */
    private static boolean copyDir(String srcFolder, String desFolder, String prefix) {
        boolean success = false;
        File[] files = new File(srcFolder).listFiles();
        // Recurses into subfolders after creating each mirror folder; the returned value is the
        // outcome of the last entry processed.
        for (File file : files) {
            if (file.isDirectory()) {
                String dstDir = desFolder + File.separator + file.getName();
                mkdirsIfNotExist(dstDir);
                success = copyDir(file.getAbsolutePath(), dstDir, prefix);
            } else {
                // prefix is appended after the file name: "a.db" with ".bak" becomes "a.db.bak".
                success = copyFileUsingFileChannel(file.getAbsolutePath(), desFolder + File.separator + file.getName() + prefix);
            }
        }
        return success;
    }

    /**
     * 复制单个文件
     *
     * @param oldPath$Name 原文件路径+文件名 如：data/user/0/com.test/files/abc.txt
     * @param newPath$Name 复制后路径+文件名 如：data/user/0/com.test/cache/abc.txt
     * @return 文件存在且复制成功返回true，否则返回false
     */
    private static boolean copyFile(String oldPath$Name, String newPath$Name) {
        File oldFile = new File(oldPath$Name);
        File newFile = new File(newPath$Name);

        boolean success = false;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(oldFile);
            outputStream = new FileOutputStream(newFile);
            // Copies in 4 KB chunks and writes only byteRead bytes, so the last partial chunk adds
            // no padding.
            byte[] buffer = new byte[4096];
            int byteRead;
            while ((byteRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, byteRead);
            }
            // Reached only after the source has been read to end of stream.
            success = true;
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "copyFile", e.fillInStackTrace());
        } catch (IOException e) {
            Logger.e(TAG, "copyFile", e.fillInStackTrace());
        } finally {
            try {
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "copyFile", e.fillInStackTrace());
            }
        }

        return success;
    }

    private static boolean copyFileUsingFileChannel(String oldPath$Name, String newPath$Name) {
        boolean success = false;
        File oldFile = new File(oldPath$Name);
        File newFile = new File(newPath$Name);
        FileChannel source = null;
        FileChannel destination = null;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(oldFile);
            // FileOutputStream opens the destination truncated, so an existing file at that path
            // is overwritten.
            outputStream = new FileOutputStream(newFile);
            source = inputStream.getChannel();
            destination = outputStream.getChannel();
            // Passes the whole source size to one transferTo call starting at offset 0.
            source.transferTo(0, source.size(), destination);
            success = true;
        } catch (IOException e) {
            Logger.e(TAG, "copyFileUsingFileChannel", e.fillInStackTrace());
        } finally {
            try {
                // The null checks let cleanup run when opening failed partway, closing only what
                // was opened.
                if (source != null) {
                    source.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (destination != null) {
                    destination.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return success;
    }
}
