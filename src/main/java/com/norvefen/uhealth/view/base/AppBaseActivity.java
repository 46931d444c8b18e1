/*
 * Base activity for the business screens. It builds progress-dialog and toast helpers in onCreate
 * and records itself as the current activity in the global holder while resumed. It forwards
 * resume and pause to the push and analytics SDKs, and turns failures into toast messages. The
 * helper methods dereference fields set in onCreate, so subclasses must not call them before
 * super.onCreate.
 */
package com.norvefen.uhealth.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.briveto.commons.utils.ProgressDialogUtil;
import com.briveto.commons.utils.ResourceUtil;
import com.umeng.analytics.MobclickAgent;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.net.ServerRetException;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.IView;

import in.srain.cube.util.Version;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 所有业务activity的基类
 */
public abstract class AppBaseActivity extends AppCompatActivity implements IView {

    ProgressDialogUtil progressDialogUtil;
    ToastUtil toastUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialogUtil = new ProgressDialogUtil(this);
        // The toast helper gets the application context, so toasts do not keep a reference to this
        // activity.
        toastUtil = new ToastUtil(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalContext.getInstance().setActivity(this);
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the global reference only if it still points here, so a pause never wipes another
        // activity that has already registered itself.
        if (GlobalContext.getInstance().getActivity() == this) {
            GlobalContext.getInstance().setActivity(null);
        }
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open progress dialog before the activity goes, so the dialog does not
        // outlive its window.
        dismissProgressDialog();
    }

    protected void showProgressDialog(int messageId) {
        progressDialogUtil.showProgressDialog(messageId);
    }

    protected void setProgressDialogMessage(int messageId) {
        progressDialogUtil.setProgressDialogMessage(messageId);
    }

    public void dismissProgressDialog() {
        progressDialogUtil.dismissProgressDialog();
    }

    protected Intent getDefaultIntent(Class<?> cls) {
        return new Intent(this, cls);
    }

    public void showMessage(String message) {
        // Null or empty text is ignored. The resource-id overload below has no such check.
        if (!TextUtils.isEmpty(message))
            toastUtil.showToast(message);
    }

    public void showMessage(int resId) {
        toastUtil.showToast(resId);
    }

    @Override
    public void showToast(String toast) {
        showMessage(toast);
    }

    @Override
    public void showToast(int id) {
        showMessage(id);
    }

    protected void setStatusBarTranslucent() {
        // The translucent status flag exists only from KitKat on, so older versions keep an opaque
        // status bar.
        if (Version.hasKitKat()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void hideKeyboardForCurrentFocus() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding needs a window token from the focused view. With no focused view, or an inactive
        // input method, nothing happens.
        if (getCurrentFocus() != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void handleException(Throwable throwable) {
        // Each branch maps an exception type to a string resource. A ServerRetException builds the
        // resource name from its message, so a message "1001" looks up "ERR_CODE_1001".
        if (throwable instanceof IOException) {
            showMessage(R.string.NETWORK_REQUEST_IOEXCEPTION);
        } else if (throwable instanceof XmlPullParserException) {
            showMessage(R.string.NETWORK_REQUEST_RESULT_PARSE_ERROR);
        } else if (throwable instanceof ServerRetException) {
            showMessage(ResourceUtil.getStringId("ERR_CODE_" + throwable.getMessage()));
        } else {
            showMessage(R.string.UNKNOWN_EXCEPTION);
        }
    }
}
