/*
 * Handles the reply of the Login2 call for LoginTask and relays it to an optional OnLogin
 * listener. onSuccess parses the reply, keeps the access token when the result is success, and
 * calls onSuccessInBackground. onSuccessOnUI then calls onSuccessOnMainThread and, on a failed
 * result, shows the error resource for the code. Network failures go through LoginFailRunnable on
 * the UI thread.
 */
package com.norvefen.uhealth.model.net.task;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.preferencehelper.SettingUtil;
import com.norvefen.uhealth.model.net.NetworkStatus;
import com.norvefen.uhealth.model.net.ResultCallback;
import com.norvefen.uhealth.model.net.responsebean.ResponseConstant;
import com.norvefen.uhealth.view.base.AppBaseActivity;

class LoginCallback implements ResultCallback {

    final LoginTask.OnLogin login;
    LoginCallback(LoginTask.OnLogin login) { this.login = login; }

    @Override
    public void onFail(NetworkStatus status) {
        Activity activity = null;
        // With no live AppBaseActivity the failure is dropped, so onFailOnMainThread is not called
        // either.
        if ((activity = GlobalContext.getInstance().getActivity()) != null && !activity.isFinishing() && activity instanceof AppBaseActivity) {
            final LoginCallback callback = this;
            final AppBaseActivity activity1 = (AppBaseActivity) activity;

            activity1.runOnUiThread(new LoginFailRunnable(callback, activity1, status));
        }
    }

    @Override
    public void onSuccessOnUI(Object data) {
        JSONObject object = (JSONObject) data;
        String result = object.getString(ResponseConstant.RESULT);
        boolean success = ResponseConstant.SUCCESS.equals(result);
        // The listener is told before the error message is shown, and it receives the UID from the
        // reply even when success is false.
        if (login != null) login.onSuccessOnMainThread(success, object.getString("UID"));
        if (!success) {
            Activity activity = null;
            AppBaseActivity appBaseActivity = null;
            if ((activity = GlobalContext.getInstance().getActivity()) != null && !activity.isFinishing() && activity instanceof AppBaseActivity) {
                appBaseActivity = (AppBaseActivity) activity;
                appBaseActivity.showMessage(ResourceUtil.getStringId("ERR_CODE_" + result));
            }
        }
    }

    @Override
    public JSONObject onSuccess(Object... params) throws JSONException {
        String result = (String) params[0];
        JSONObject object = JSON.parseObject(result);
        boolean success = ResponseConstant.SUCCESS.equals(object.getString(ResponseConstant.RESULT));
        if (success) {
            // Only a success result stores the token, which CheckBindingTask and UploadPhotoTask
            // later read from GlobalContext when building their parameters.
            GlobalContext.getInstance().setAccessToken(object.getString("accessToken"));
        }
        if (login != null) {
            String uid = object.getString("UID");
            // The recent-login UID is recorded whenever a listener is present, whatever the result
            // code.
            SettingUtil.setRecentLogin(uid);
            login.onSuccessInBackground(success, uid);
        }
        return object;
    }
}
