/*
 * Packs the regular files that sit directly inside one folder into a flat zip archive. The archive
 * is written beside the given path, in its parent directory, and named after the folder; its
 * location is returned.
 */
package com.norvefen.uhealth.global.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipManager {
    private static final int BUFFER = 2048;

    // 压缩文件夹
    public static String zipFolder(String sourceFolder, String path) throws IOException {
        // Example: sourceFolder "/data/logs" and path "/data/out/x.txt" give "/data/out/logs.zip".
        File file = new File(path);
        File fileFolder = new File(sourceFolder);
        String zipPath = file.getParent() + File.separator + fileFolder.getName() + ".zip";
        String fileList[] = fileFolder.list();// 获取当前目录下的所有文件
        int i;
        // 判断数组长度
        if (fileList.length > 0) {
            FileOutputStream dest = new FileOutputStream(zipPath);// 建立压缩文件
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));// 获得zip输出流
            try {
            out.setMethod(ZipOutputStream.DEFLATED);// 设置压缩方法
            byte bTemp[] = new byte[BUFFER];// 存放每次读取的文件内容
            // Only regular files are added; subdirectories are skipped, and entries use the bare
            // file name, so the archive has no folder structure.
            for (i = 0; i < fileList.length; i++) {
                // 判断是否为存在的文件
                if (new File(sourceFolder, fileList[i]).isFile()) {
                    // 创建文件输入流
                    FileInputStream fi = new FileInputStream(new File(sourceFolder, fileList[i]));
                    BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);// 通过FileInputStream创建对象
                    try {
                    ZipEntry entry = new ZipEntry(fileList[i]);// 以文件名创建条目
                    out.putNextEntry(entry);// 将条目写入压缩包
                    int count;
                    // 循环读取文件内容
                    while ((count = origin.read(bTemp, 0, BUFFER)) != -1) {
                        // Copies in chunks of up to 2048 bytes; count is shorter on the last read,
                        // so only that many bytes are written.
                        out.write(bTemp, 0, count);// 完成文件压缩
                    }
                    } finally {
                        origin.close();
                    }
                }
            }
            } finally {
                out.close();
            }
        } else {
            // An empty folder creates no archive and returns an empty string.
            zipPath = "";
        }
        return zipPath;
    }
}
