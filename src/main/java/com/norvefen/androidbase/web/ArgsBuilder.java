package com.norvefen.androidbase.web;

import android.os.Bundle;

/**
 * Builds the arguments a WebViewFragment reads ("url").
 */
public class ArgsBuilder {
    private final Bundle bundle = new Bundle();

    public ArgsBuilder setUrl(String url) {
        bundle.putString("url", url);
        return this;
    }

    public Bundle create() {
        return bundle;
    }
}
