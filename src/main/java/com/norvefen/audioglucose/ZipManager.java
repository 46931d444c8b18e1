/*
 * Compresses the files listed directly in one folder into a zip named after that folder, written
 * into the parent directory of the destination path rather than at that path. Returns the zip's
 * path, or an empty string when the folder lists nothing or cannot be listed.
 */
package com.norvefen.audioglucose;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 将指定的文件夹中的所有文件进行压缩
 *
 */
public class ZipManager {
  public static String zipFolder(String seedFolder, String destinationPath) throws IOException {
    File destinationFile = new File(destinationPath);
    File folder = new File(seedFolder);
    String zipName = folder.getName() + ".zip";
    String parentPath = destinationFile.getParent();
    // For destinationPath /a/b/out and seedFolder /x/logs, the archive is written to
    // /a/b/logs.zip.
    String zipPath = parentPath + File.separator + zipName;

    String[] filesList = folder.list();
    if (filesList != null && filesList.length > 0) {
      FileOutputStream fos = new FileOutputStream(zipPath);
      ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos));
      try {
      zos.setMethod(ZipOutputStream.DEFLATED);

      for (int i = 0; i < filesList.length; i++) {
        FileInputStream fi = new FileInputStream(new File(seedFolder, filesList[i]));
        BufferedInputStream origin = new BufferedInputStream(fi, 2048);
        try {

        // Entries are flat and named by file name only; each file is copied in 2048-byte chunks
        // until read returns -1.
        ZipEntry entry = new ZipEntry(filesList[i]);
        zos.putNextEntry(entry);
        int count;
        byte data[] = new byte[2048];
        while ((count = origin.read(data, 0, 2048)) != -1) {
          zos.write(data, 0, count);
        }
        } finally {
          origin.close();
        }
      }
      } finally {
      zos.close();
      }
      return zipPath;
    } else return "";
  }
}
