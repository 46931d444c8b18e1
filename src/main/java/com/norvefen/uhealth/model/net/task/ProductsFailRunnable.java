/*
 * Runs on the UI thread after the product download fails: it closes the progress dialog, shows the
 * message named by the NetworkStatus text, then calls the listener's onFail.
 */
package com.norvefen.uhealth.model.net.task;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.model.net.NetworkStatus;
import com.norvefen.uhealth.view.base.AppBaseActivity;

class ProductsFailRunnable implements Runnable {
    final ProductsCallback callback;
    final AppBaseActivity activity;
    final NetworkStatus status;
    ProductsFailRunnable(ProductsCallback callback, AppBaseActivity activity, NetworkStatus status) {
        this.callback = callback;
        this.activity = activity;
        this.status = status;
    }
    @Override
    public void run() {
        activity.dismissProgressDialog();
        activity.showMessage(ResourceUtil.getStringId(status.toString()));
        // The listener is reached through the callback's thread field and is skipped when null.
        if (callback.thread != null) callback.thread.onFail();
    }
}
