/*
 * Observes GlobalError values and turns each one into a message. A type 4 error shows only the
 * throwable's message. Other types show a label looked up by type, plus a re-login note for an
 * HTTP 401 on type 1. The text is toasted by default, or passed to getMessage when a subclass
 * makes showErrorMessage return false.
 */
package com.norvefen.uhealth.view.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.base.exception.GlobalError;

import retrofit2.HttpException;

public class ErrorObserver implements Observer<GlobalError> {
    private ToastUtil toastUtil;
    private Context context;

    public ErrorObserver(Context context) {
        this.context = context;
        this.toastUtil = new ToastUtil(context);
    }

    @Override
    public void onChanged(GlobalError error) {
        // Builds the resource name from the type, so type 2 looks up "error_2". An id that is not
        // positive falls back to the fixed unknown-type text.
        int strId = ResourceUtil.getStringId(context, "error_" + error.type);
        String errorType = strId > 0 ? context.getString(strId) : "未知错误类型";
        // The throwable is dereferenced without a check, so every GlobalError passed in must carry
        // one.
        String message = error.throwable.getMessage();
        StringBuilder sb = new StringBuilder();
        if (error.type == 4) {//调用接口，错误信息抛出
            if (!TextUtils.isEmpty(message)) {
                sb.append(message);
            }
        } else {
            sb.append(errorType);
            if (error.type == 1 && error.throwable instanceof HttpException && ((HttpException) error.throwable).code() == 401) {
                sb.append(",").append("登录信息过期，请重新登录");
            }
        }
        // An empty result shows nothing, for example a type 4 error whose throwable has an empty
        // message.
        if (!TextUtils.isEmpty(sb.toString())) {
            if (showErrorMessage()) {
                toastUtil.showToast(sb.toString());
            } else {
                getMessage(sb.toString());
            }
        }
    }

    /**
     * Receives the message only when showErrorMessage returns false. The default does nothing.
     */
    protected void getMessage(String msg){

    }

    protected boolean showErrorMessage(){
        return true;
    }
}
