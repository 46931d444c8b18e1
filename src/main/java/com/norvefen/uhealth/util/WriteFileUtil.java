/*
 * Appends UTF-8 text to a file and reads a whole file back as UTF-8. Both methods swallow errors:
 * write reports them as false, and readFile as an empty string.
 */
package com.norvefen.uhealth.util;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class WriteFileUtil {

    public static boolean write(File file, String data){
        try {
            // The true flag opens the file in append mode, creating it if absent and keeping
            // existing content.
            BufferedSink sink = Okio.buffer(Okio.sink(new FileOutputStream(file, true)));
            sink.writeString(data, Charset.forName("UTF-8"));
            sink.flush();
            sink.close();
            return true;
        } catch (Exception e){
        }
        return false;
    }

    public static String readFile(File file){
        String data = "";
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            data = source.readString(StandardCharsets.UTF_8);
        } catch (Exception e){
        }
        // A missing or unreadable file gives "", which cannot be told apart from an empty file.
        return data;
    }
}
