/*
 * Reads, writes and deletes UTF-8 text files in the app's private files directory, optionally
 * inside a named subfolder. Writes create missing folders and replace any existing content; a
 * failed write returns false and logs a warning. Reads return null when the file is missing or
 * cannot be read.
 */
package cn.jiguang.commons.active;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Text files under the app's files directory. */
final class FileStore {

    /**
     * A null or empty dir puts the file directly in the files directory.
     */
    private static File file(String dir, String name) {
        File base = ContextHolder.getContext().getFilesDir();
        return new File(dir == null || dir.isEmpty() ? base : new File(base, dir), name);
    }

    static boolean save(String name, String content) {
        return save(name, "", content);
    }

    static boolean save(String name, String dir, String content) {
        try {
            File f = file(dir, name);
            File parent = f.getParentFile();
            // The result of mkdirs is not checked; if the folder cannot be created, the stream
            // below throws and save returns false.
            if (parent != null && !parent.exists()) parent.mkdirs();
            try (OutputStream out = new FileOutputStream(f)) {
                // Null content writes an empty file rather than failing.
                out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (Throwable e) {
            SdkLogger.warn("FileStore", "save " + name + " failed:" + e.getMessage());
            return false;
        }
    }

    static String readFile(File f) {
        if (f == null || !f.isFile()) return null;
        try (InputStream in = new FileInputStream(f)) {
            // The buffer is sized from the file length. The loop stops when the buffer is full or
            // the stream ends, so a file that shrank meanwhile decodes only the bytes actually
            // read.
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) off += n;
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            return null;
        }
    }

    static String load(String name) {
        return readFile(file("", name));
    }

    static boolean delete(String name) {
        // Returns false when the file did not exist or could not be removed.
        return file("", name).delete();
    }
}
