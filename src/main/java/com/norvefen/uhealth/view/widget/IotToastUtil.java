/*
 * Shows a toast with a custom view whose message comes from a string resource. STATE_FAILED picks
 * the failed background; any other state, STATE_WAITED included, picks the success background.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;

import com.norvefen.uhealth.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IotToastUtil {
    public static void showToast(Context context, @ToastState int state, int msgId) {

        View view = View.inflate(context, R.layout.toast_iot, null);

        final Toast toast = new Toast(context);

        toast.setView(view);

        // STATE_WAITED has no branch of its own and falls into the else.
        if (STATE_FAILED == state) {

            view.findViewById(R.id.llToastBack).setBackgroundResource(R.drawable.bg_iot_toast_failed);

        } else {

            view.findViewById(R.id.llToastBack).setBackgroundResource(R.drawable.bg_iot_toast_success);

        }

        ((TextView) view.findViewById(R.id.tvToast)).setText(msgId);

        toast.show();
    }

    public static final int STATE_SUCCESS = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_WAITED = 2;

    /**
     * Lint checks ToastState arguments against these values; with SOURCE retention the annotation
     * is not kept in compiled classes.
     */
    @IntDef({
    STATE_SUCCESS,
    STATE_FAILED,
    STATE_WAITED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToastState {

    }

}
