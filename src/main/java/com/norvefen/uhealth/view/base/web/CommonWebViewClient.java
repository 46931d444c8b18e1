package com.norvefen.uhealth.view.base.web;

import android.content.Context;

/**
 * The app's pages use the library's view client (external schemes go to the system).
 */
public class CommonWebViewClient extends com.norvefen.androidbase.web.CommonWebViewClient {

    public CommonWebViewClient(Context context) {
        super(context);
    }
}
