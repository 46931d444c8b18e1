// Stand-in for Tencent Bugly upgrade (com.tencent.bugly, vendor service, not usable here): download progress.
package com.tencent.bugly.beta.download;

public interface DownloadListener {
    void onReceive(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task, int code, String msg);
}
