/*
 * Holds at most one ProgressDialog per instance, created on the first show and reused afterwards,
 * so repeated shows replace the message instead of stacking dialogs.
 */
package com.briveto.commons.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One non-cancelable progress dialog per owner, shown with a message resource.
 */
public class ProgressDialogUtil {
    private final Context context;
    private ProgressDialog dialog;

    public ProgressDialogUtil(Context context) {
        this.context = context;
    }

    public void showProgressDialog(int messageId) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(context.getString(messageId));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setProgressDialogMessage(int messageId) {
        if (dialog != null) {
            dialog.setMessage(context.getString(messageId));
        }
    }

    public void dismissProgressDialog() {
        // The dialog object is kept after it is dismissed, so the next show reuses it with its
        // non-cancelable settings.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
