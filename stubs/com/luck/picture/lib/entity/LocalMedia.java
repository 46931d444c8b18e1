// Stand-in for PictureSelector 3.11 (com.luck.picture.lib, not served here): one picked file.
package com.luck.picture.lib.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private long id;
    private String path, realPath, compressPath, cutPath, mimeType, fileName;
    private long size;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getRealPath() { return realPath; }
    public void setRealPath(String realPath) { this.realPath = realPath; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
    public String getCutPath() { return cutPath; }
    public void setCutPath(String cutPath) { this.cutPath = cutPath; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }

    /** The best path to read: the cropped file, the compressed file, else the original path. */
    public String getAvailablePath() {
        // This stub picks a path only by which one is empty; the library's version goes by its cut
        // and compressed flags and can also return sandbox or watermark paths.
        if (!TextUtils.isEmpty(cutPath)) return cutPath;
        if (!TextUtils.isEmpty(compressPath)) return compressPath;
        return path;
    }
}
