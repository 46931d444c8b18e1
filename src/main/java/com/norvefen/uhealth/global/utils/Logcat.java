/*
 * A thread that starts capturing this app's logcat output into a folder. run first empties the
 * folder, then writes a DeviceInfo file with the time and the device's build details. It then
 * launches logcat with --pid, so only this process's lines go to a file named UHealth plus a
 * yyyyMMddHHmmss stamp. run polls until that file appears and finally runs logcat -c.
 */
package com.norvefen.uhealth.global.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class Logcat extends Thread {
    private static final String TAG = "Shell";

    private Context mContext;
    private String savePath;
    private Process process;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

    private AtomicBoolean running = new AtomicBoolean(true);

    public Logcat(Context context, String savePath) {
        this.savePath = savePath;
        mContext = context;
    }

    @Override
    public void run() {
        super.run();

        File logDir = new File(savePath);
        // Removes only the folder's direct children; listFiles returns null when the folder is
        // missing.
        if (logDir.listFiles() != null) {
            for (File file : logDir.listFiles()) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        File deviceFile = new File(savePath + File.separator + "DeviceInfo");
        try {
            if (deviceFile.exists()) {
                deviceFile.delete();
            }
            // Recreated on each run, so it holds only this session's header: a timestamp followed
            // by the manufacturer, brand, model and OS release.
            deviceFile.createNewFile();
            String data = DateUtil.formatCustomDate(new Date(), "MM-dd HH:mm:ss.SSS") + "  Hello! MANUFACTURER:" + Build.MANUFACTURER + ", BRAND:" + Build.BRAND
                    + ", MODEL:" + Build.MODEL + ", OS:" + Build.VERSION.RELEASE;
            FileWriter f = new FileWriter(deviceFile);
            f.write(data);
            f.close();

            File logcatFile = new File(savePath + File.separator + "UHealth" + sdf.format(new Date()));
            // --pid limits output to this process, and -f makes logcat write straight to the file
            // instead of to stdout.
            Runtime.getRuntime().exec("logcat -f " + logcatFile.getPath() + " --pid " + android.os.Process.myPid() + "\n");

            // wait until logcat has created its output file
            while (true) {
                // Checks every 20 ms, so run does not return until logcat has created the file.
                if (logcatFile.exists()) {
                    break;
                }
                Thread.sleep(20);
            }

        } catch (Exception e) {
            Logger.e(TAG, "Logcat", e);
        } finally {
            try {
                Process mLogcatProc = null;
                // logcat -c clears the device log buffer; it runs whether or not the capture
                // started.
                mLogcatProc = Runtime.getRuntime().exec("logcat -c");
                if (mLogcatProc != null) {
                    mLogcatProc.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void exit() {
        Logger.i(TAG, "exit");
    }
}
