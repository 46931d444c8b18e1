/*
 * log posts each line to a Handler as a Message, with the level as what and the text as obj.
 * LogWriteHandler, running on that handler's looper, appends each line in order to a rolling
 * numbered file. The level is not used when writing.
 */
package com.quanerix.cgmblelib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes formatted log lines to files on the handler's thread.
 */
class FileLogStrategy implements LogStrategy {
    @NonNull
    private final Handler handler;

    FileLogStrategy(@NonNull Handler handler) {
        this.handler = handler;
    }

    @Override
    public void log(int level, @Nullable String tag, @NonNull String message) {
        // This returns at once; the file write happens later, on the looper thread behind the
        // handler.
        handler.sendMessage(handler.obtainMessage(level, message));
    }

    /**
     * Appends to "folder/deviceName_deviceId_N.csv"; once a file reaches maxFileSize bytes the next
     * N is used, and at most maxFiles files are kept (the oldest is deleted).
     */
    static class LogWriteHandler extends Handler {
        @NonNull
        private final String folder;
        private final int maxFileSize;
        private final int maxFiles;
        private final String prefix;

        LogWriteHandler(@NonNull Looper looper, @NonNull String folder, int maxFileSize, int maxFiles,
                        long deviceId, String deviceName) {
            super(looper);
            this.folder = folder;
            this.maxFileSize = maxFileSize;
            this.maxFiles = maxFiles;
            // A null deviceName gives a prefix such as "_42_" for device id 42.
            this.prefix = (deviceName == null ? "" : deviceName) + "_" + deviceId + "_";
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            String content = (String) msg.obj;
            File file = getLogFile();
            if (file == null) {
                return;
            }
            // The file is opened in append mode and closed again for every single line.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.append(content);
                writer.flush();
            } catch (IOException ignored) {
                // A log line that cannot be written is dropped.
            }
        }

        @Nullable
        private File getLogFile() {
            File dir = new File(folder);
            // If the folder cannot be created, the line is silently dropped.
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // The highest existing N is found by scanning. For example, "_42_0.csv" and
            // "_42_3.csv" give 3, and a name whose middle is not a number is skipped.
            int index = 0;
            String[] names = dir.list();
            if (names != null) {
                for (String name : names) {
                    if (name.startsWith(prefix) && name.endsWith(".csv")) {
                        try {
                            index = Math.max(index,
                                    Integer.parseInt(name.substring(prefix.length(), name.length() - 4)));
                        } catch (NumberFormatException ignored) {
                            // Not one of this writer's numbered files.
                        }
                    }
                }
            }
            File file = new File(dir, prefix + index + ".csv");
            // Full files are skipped. With maxFileSize 500000 and file 3 at 500000 bytes, writing
            // moves on to file 4.
            while (file.exists() && file.length() >= maxFileSize) {
                index++;
                file = new File(dir, prefix + index + ".csv");
            }
            // Only the file numbered index minus maxFiles is deleted, so with maxFiles 5 and index
            // 5 file 0 goes, and files 1 to 5 remain.
            File oldest = new File(dir, prefix + (index - maxFiles) + ".csv");
            if (index >= maxFiles && oldest.exists()) {
                oldest.delete();
            }
            return file;
        }
    }
}
