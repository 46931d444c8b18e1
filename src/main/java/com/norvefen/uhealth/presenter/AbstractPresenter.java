/*
 * Base class for presenters. It holds a Context, leaves attachView to each subclass to store its
 * own typed view, and offers empty lifecycle hooks to override. It also turns request errors into
 * toast messages on a given view.
 */
package com.norvefen.uhealth.presenter;

import android.content.Context;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.net.ServerRetException;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.view.IView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public abstract class AbstractPresenter {
    private static final String TAG = "AbstractPresenter";
    public Context context;

    public AbstractPresenter(Context context) {
        this.context = context;
    }

    public abstract void attachView(IView view);

    public void onCreate() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    /**
     * Checks run in order, so any IOException subclass, timeouts included, gets the network
     * message. A ServerRetException message is treated as a code: message 1002 gives the name
     * ERR_CODE_1002, which is passed to ResourceUtil.getStringId.
     */
    public void dealWithError(IView view, Throwable throwable) {
        Logger.e(TAG, "dealWithException", throwable);
        if(throwable instanceof IOException) {
            view.showToast(R.string.NETWORK_REQUEST_IOEXCEPTION);
        }else if (throwable instanceof XmlPullParserException) {
            view.showToast(R.string.NETWORK_REQUEST_RESULT_PARSE_ERROR);
        }else if (throwable instanceof ServerRetException) {
            view.showToast(ResourceUtil.getStringId("ERR_CODE_" + throwable.getMessage()));
        } else {
            view.showToast(R.string.UNKNOWN_EXCEPTION);
        }
    }
}
