/*
 * Pairs a MIME type key with a value as a plain serializable bean. Both fields start null and
 * change only through their setters, with no checks.
 */
package com.norvefen.uhealth.viewModel.model;

import java.io.Serializable;

public class MimeTypeBean implements Serializable {
    private String mimeTypeKey;
    private String mimeTypeValue;

    public String getMimeTypeKey() {
        return mimeTypeKey;
    }

    public void setMimeTypeKey(String mimeTypeKey) {
        this.mimeTypeKey = mimeTypeKey;
    }

    public String getMimeTypeValue() {
        return mimeTypeValue;
    }

    public void setMimeTypeValue(String mimeTypeValue) {
        this.mimeTypeValue = mimeTypeValue;
    }

    /**
     * Both values are wrapped in single quotes, so an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "MimeTypeBean{" +
                "mimeTypeKey='" + mimeTypeKey + '\'' +
                ", mimeTypeValue='" + mimeTypeValue + '\'' +
                '}';
    }
}
