/*
 * Holds the folder path for downloaded install packages, worked out once when the class loads.
 * apkDir gets the external files directory from the shared GlobalContext. If that is null, it uses
 * the internal files directory instead, then appends apk. The folder itself is not created here.
 */
package com.norvefen.uhealth.global;

import java.io.File;

/**
 * 旧版页面使用的全局常量
 */
public final class GlobalConstant {

    private GlobalConstant() {
    }

    /** 安装包下载目录（应用外部文件目录下的 apk） */
    public static final String APK_DOWNLOAD_PATH = apkDir();

    private static String apkDir() {
        GlobalContext context = GlobalContext.getInstance();
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), "apk").getAbsolutePath();
    }
}
