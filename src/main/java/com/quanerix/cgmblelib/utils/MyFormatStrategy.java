/*
 * Turns each logger call into one text record of the form date,LEVEL,tag,message and passes it to
 * a LogStrategy. Multi-line messages are flattened by replacing line separators with " <br> ", so
 * each record stays on one line. The Builder fills in a reusable Date, a date format and a default
 * tag of PocTech. When no strategy is given, it also supplies a FileLogStrategy whose writer runs
 * on its own HandlerThread under a PocData/logger folder. A per-call tag is joined to the fixed
 * tag with a dash.
 */
package com.quanerix.cgmblelib.utils;

import android.os.Environment;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

class MyFormatStrategy implements FormatStrategy {
    /**
     * Used both to find line breaks inside a message and to end each record.
     */
    private static final String lineSeparator = System.getProperty("line.separator");
    @NonNull
    private final Date date;
    @NonNull
    private final SimpleDateFormat dateFormat;
    @NonNull
    private final LogStrategy logStrategy;
    @Nullable
    private final String tag;

    @NonNull
    static <T> T checkNotNull(@Nullable T obj) {
        return Objects.requireNonNull(obj);
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    static boolean areCharSequencesEqual(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        } else if (a != null && b != null) {
            int length = a.length();
            if (length != b.length()) {
                return false;
            } else if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for(int i = 0; i < length; ++i) {
                    if (a.charAt(i) != b.charAt(i)) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    @Nullable
    private String formatTag(@Nullable String tag) {
        if (!MyFormatStrategy.isEmpty(tag) && !areCharSequencesEqual(this.tag, tag)) {
            return this.tag + "-" + tag;
        } else {
            return this.tag;
        }
    }

    static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }


    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void log(int priority, @Nullable String onceOnlyTag, @NonNull String message) {
        checkNotNull(message);
        String tag = formatTag(onceOnlyTag);
        date.setTime(System.currentTimeMillis());
        // Example: priority 4 with tag "BLE" and a message "a", line break, "b" becomes
        // "yyyy.MM.dd HH:mm:ss.SSS,INFO,PocTech-BLE,a <br> b" plus a line separator. Note that
        // replaceAll treats the separator as a regular expression.
        StringBuilder builder = new StringBuilder();

        // 输出格式：date,Level,tag,message
        //date
        builder.append(dateFormat.format(date))
                .append(",")
                //level
                .append(levelName(priority))
                .append(",")
                //tag
                .append(tag)
                //message。同时，将本条记录换行的操作，换成标记符 <br>
                .append(",")
                .append(message.contains(lineSeparator)?message.replaceAll(lineSeparator," <br> "):message)
                .append(lineSeparator);
        //交给logStrategy输出
        logStrategy.log(priority, tag, builder.toString());
    }
    /**
     * Only build() calls this, after defaults are filled, so only tag can be null here, when
     * tag(null) was set.
     */
    private MyFormatStrategy(@NonNull Builder builder) {
        checkNotNull(builder);
        date = builder.date;
        dateFormat = builder.dateFormat;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    /**
     * The numbers follow android.util.Log priorities, VERBOSE 2 through ASSERT 7; anything else
     * prints UNKNOWN.
     */
    static String levelName(int priority) {
        switch(priority) {
            case 2:
                return "VERBOSE";
            case 3:
                return "DEBUG";
            case 4:
                return "INFO";
            case 5:
                return "WARN";
            case 6:
                return "ERROR";
            case 7:
                return "ASSERT";
            default:
                return "UNKNOWN";
        }
    }



    //构建器
    public static final class Builder {
        Date date;
        SimpleDateFormat dateFormat;
        LogStrategy logStrategy;
        /**
         * Default fixed tag, kept unless tag() replaces it.
         */
        String tag = "PocTech";
        String folder;
        /**
         * deviceId and deviceName, like folder, only reach the file writer that is built when no
         * logStrategy was supplied.
         */
        long deviceId = 0;
        String deviceName = "";

        private Builder() {
        }

        @NonNull
        public MyFormatStrategy build() {
            if (date == null) {
                date = new Date();
            }

            if (dateFormat == null) {
                //暂时定为英国地区的，后续根据具体的地区来定义值
                dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
            }

            if (logStrategy == null) {
                //日志文件夹赋值
                if (folder == null) folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "PocData" + File.separatorChar + "logger";
                // Each build without a strategy starts a new HandlerThread, and the writer handler
                // runs on its looper, so file writes happen off the logging thread.
                HandlerThread ht = new HandlerThread("AndroidFileLogger." + folder);
                ht.start();
                // The size and count values go to the writer as given, together with the device id
                // and name.
                FileLogStrategy.LogWriteHandler config = new FileLogStrategy.LogWriteHandler(ht.getLooper(), folder, 512000, 10, deviceId, deviceName);
                logStrategy = new FileLogStrategy(config);
            }
            return new MyFormatStrategy(this);
        }

        //用户设置的时间，可以不传
        @NonNull
        public Builder date(@Nullable Date val) {
            date = val;
            return this;
        }

        //时间格式化，可以不传
        @NonNull
        public Builder dateFormat(@Nullable SimpleDateFormat val) {
            dateFormat = val;
            return this;
        }

        //设备id
        @NonNull
        public Builder deviceId(@Nullable long val) {
            deviceId = val;
            return this;
        }

        //设备名称
        @NonNull
        public Builder deviceName(@Nullable String val) {
            deviceName = val;
            return this;
        }

        //日志log保存的文件夹
        @NonNull
        public Builder folder(@Nullable String val) {
            folder = val;
            return this;
        }

        //日志输出策略，可以不传
        @NonNull
        public Builder logStrategy(@Nullable LogStrategy val) {
            logStrategy = val;
            return this;
        }

        //tag，可以不传，不传就是PocTech
        @NonNull
        public Builder tag(@Nullable String tag) {
            this.tag = tag;
            return this;
        }
    }
}
