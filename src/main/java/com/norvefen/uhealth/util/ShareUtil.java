/*
 * Builds a plain-text ACTION_SEND intent and shows it through a system chooser.
 */
package com.norvefen.uhealth.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 用系统分享发出网页链接
 */
public final class ShareUtil {

    private ShareUtil() {
    }

    public static void shareUrl(Activity activity, String url, String title) {
        // A null activity or url does nothing; a null title is allowed.
        if (activity == null || url == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // With a title the text is the title, a newline and the url; a null title sends the url
        // alone and leaves EXTRA_SUBJECT null.
        intent.putExtra(Intent.EXTRA_TEXT, title == null ? url : title + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
