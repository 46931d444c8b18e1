// Stand-in for Tencent Bugly upgrade (com.tencent.bugly, vendor service, not usable here): a download.
package com.tencent.bugly.beta.download;

public class DownloadTask {
    public static final int FAILED = 5;
}
