package com.norvefen.uhealth.view.base.web;

import android.content.Context;

/**
 * The app's pages use the library's chrome client (progress bar handling).
 */
public class CommonWebChromeClient extends com.norvefen.androidbase.web.CommonWebChromeClient {

    public CommonWebChromeClient(Context context) {
        super(context);
    }
}
