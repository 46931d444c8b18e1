/*
 * Bottom-aligned notice dialog about temperature measurement, kept as one static instance. show()
 * closes any instance already on screen, then opens a new one on the top activity unless that
 * activity is HtsMeasureActivity. dismissDialog() closes the current one from anywhere. Failures
 * in both static calls are logged rather than thrown to the caller.
 */
package com.norvefen.uhealth.view.impl.data.hts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.databinding.DialogHtsNoticeBinding;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.YuActivityManager;

import java.util.Objects;

/**
 * 描述: 体温仪测量提示
 */
public class HtsFloatNoticeDialog extends Dialog {
    private static final String TAG = "HtsFloatNoticeDialog";
    private DialogHtsNoticeBinding mBinding;
    /**
     * Shared by show(), dismissDialog() and onCreate. Only the dialog created most recently is
     * kept.
     */
    private static HtsFloatNoticeDialog dialog = null;

    public HtsFloatNoticeDialog(@NonNull Context context) {
        super(context);
    }

    public HtsFloatNoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HtsFloatNoticeDialog(@NonNull Context context, boolean cancelable,
                                   @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBinding = DialogHtsNoticeBinding.inflate(getLayoutInflater());
        // Must be requested before setContentView, because Android rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mBinding.getRoot());
        // This reads the static field, which points to this instance when it was built through
        // show().
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full screen width and content height, anchored to the bottom.
        getWindow().setLayout(DensityUtil.getWidthPixels(getContext()),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.imageviewClose.setOnClickListener(v->{
            try {
                Logger.i(TAG, "click imageviewClose");
                dismiss();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        });
        mBinding.tvSure.setOnClickListener(v->{
            try {
                Logger.i(TAG, "click tvSure");
                dismiss();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        });
    }

    public static void dismissDialog() {
        try {
        	Logger.i(TAG, "dismissDialog");
            if ((null != dialog) && dialog.isShowing()) {
            	Logger.i(TAG, "HtsFloatNoticeDialog is showing");
                dialog.dismiss();
            }
        } catch (IllegalStateException e){
            Logger.e(TAG, e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    public static void show(Context context) {
        try {
            // The previous dialog is closed first so that at most one is showing before the static
            // field is replaced.
            if ((null != dialog) && dialog.isShowing()) {
            	Logger.e(TAG, "HtsFloatNoticeDialog is showing");
                dialog.dismiss();
            }
        } catch (IllegalStateException e) {
            Logger.e(TAG, e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        try {
            Activity topActivity = YuActivityManager.getTopActivity();
            // No notice is shown over the measuring screen itself, and in that case the static
            // field keeps the old dialog.
            if (topActivity instanceof HtsMeasureActivity) {
            	Logger.e(TAG, "topActivity is " + topActivity);
                return;
            }
            // With no top activity this throws, the catch below logs it, and nothing is shown.
            Objects.requireNonNull(topActivity);
            dialog = new HtsFloatNoticeDialog(topActivity);
            dialog.show();
        } catch (IllegalStateException e) {
        	Logger.e(TAG, e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }
}
