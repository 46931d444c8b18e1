/*
 * Writes and clears crash text files in a uhealth folder under the app's external cache directory.
 * setContext must be called first, because every path is built from the stored application
 * Context. writeLog creates the folder and a timestamped file; clearLog deletes the files whose
 * names end with crash.txt.
 */
package com.norvefen.uhealth.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashLog {

    private static final String DIR_FOR_APP = "uhealth";

    private static final String FILE_NAME_FOR_CRASH_LOG = "crash.txt";

    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Each call writes a new file named with a 14-digit yyyyMMddHHmmss stamp followed by
     * crash.txt, so two calls in the same second replace the earlier file. Write errors are only
     * printed.
     */
    public static void writeLog(String logMessage) throws Exception {
        File file = createFileDir(DIR_FOR_APP);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        File file1 = new File(file.getPath(), simpleDateFormat.format(new Date()) + FILE_NAME_FOR_CRASH_LOG);

        if (file1.exists()) {
            file1.delete();
        }

        try (FileOutputStream fileOutputStream = new FileOutputStream(file1)) {
            fileOutputStream.write(logMessage.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空错误日志
     */
    public static boolean clearLog() {
        // Returns true only if at least one crash file existed and every one was deleted; a
        // missing folder or no matching files gives false.
        String dirPath = getDirPath(DIR_FOR_APP);
        if (!TextUtils.isEmpty(dirPath)) {
            File[] files = new File(dirPath).listFiles();
            if (files != null) {
                boolean found = false;
                boolean deleted = true;
                for (File file : files) {
                    if (file.getName().endsWith(FILE_NAME_FOR_CRASH_LOG)) {
                        found = true;
                        deleted &= file.delete();
                    }
                }
                return found && deleted;
            }
        }
        return false;
    }

    // 获取日志目录文件
    public static String getDirPath(String dirName) {
        return mContext.getExternalCacheDir() + File.separator + dirName;
    }

    /**
     * 创建文件目录
     */
    public static File createFileDir(String dirName) {
        String dirPath = getDirPath(dirName);
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
