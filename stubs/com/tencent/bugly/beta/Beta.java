// Stand-in for Tencent Bugly upgrade (com.tencent.bugly, vendor service, not usable here): there is no
// upgrade server, so no upgrade is ever available and nothing downloads.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class Beta {
    private static DownloadListener downloadListener;

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }

    /** Null: no upgrade is available. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    /** Without upgrade info there is nothing to download; a registered listener is told so. */
    public static DownloadTask startDownload() {
        DownloadTask task = new DownloadTask();
        if (downloadListener != null) downloadListener.onFailed(task, DownloadTask.FAILED, "no upgrade available");
        return task;
    }

    public static void registerDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public static void unregisterDownloadListener() {
        downloadListener = null;
    }
}
