/*
 * Runs on the UI thread after a login network failure: it closes the progress dialog, shows the
 * message named by the NetworkStatus text, then tells the listener.
 */
package com.norvefen.uhealth.model.net.task;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.model.net.NetworkStatus;
import com.norvefen.uhealth.view.base.AppBaseActivity;

class LoginFailRunnable implements Runnable {
    final LoginCallback callback;
    final AppBaseActivity activity;
    final NetworkStatus status;

    LoginFailRunnable(LoginCallback callback, AppBaseActivity activity, NetworkStatus status) {
        this.callback = callback;
        this.activity = activity;
        this.status = status;
    }
    @Override
    public void run() {
        activity.dismissProgressDialog();
        activity.showMessage(ResourceUtil.getStringId(status.toString()));
        // login is read through the callback, so a null listener just skips the notice.
        if (callback.login != null) callback.login.onFailOnMainThread();
    }
}
