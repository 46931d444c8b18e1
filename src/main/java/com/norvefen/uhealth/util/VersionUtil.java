/*
 * Pairs a version query delegated to VersionRepository with a launch of the system installer for a
 * package file already on disk; the class holds no state beyond the repository.
 */
package com.norvefen.uhealth.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.response.VersionResp;
import com.norvefen.uhealth.data.source.VersionRepository;

import java.io.File;

import io.reactivex.Observable;

/**
 * 旧版版本检查与安装包安装
 */
public class VersionUtil {

    private final VersionRepository repository = new VersionRepository();

    /** 查询服务端最新版本 */
    public Observable<Ret<VersionResp>> checkVersion() {
        // The repository's Observable is returned unchanged, so subscribing and threading are up
        // to the caller.
        return repository.checkNewVersion();
    }

    /** 调起系统安装器安装下载好的安装包 */
    public void installAPK(Context context, File apk) {
        // A null or missing file is ignored silently.
        if (apk == null || !apk.exists()) return;
        // The authority is the package name plus .fileprovider and must match a FileProvider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
