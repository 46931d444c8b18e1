/*
 * Shows a non-cancelable spinning loading dialog, tracked in a single static field so any caller
 * can close it without holding a reference. show always closes the previous dialog first.
 * dismissDialog hops to the main thread when needed, and onCreate re-registers an instance the
 * system recreates.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.uhealth.databinding.DialogLoadingBinding;

/**
 * The oxygen screens' blocking spinner. One is shown at a time; dismissDialog closes it from
 * anywhere.
 */
public class LoadingDialog extends DialogFragment {
    private static final String TAG = "LoadingDialog";
    /**
     * The one dialog currently showing, or null. It is shared by every caller in the process.
     */
    private static LoadingDialog current;

    public static void show(FragmentManager manager) {
        // Closes any earlier dialog first, so repeated calls never stack spinners.
        dismissDialog();
        // Showing after the host has saved its state would make FragmentManager throw, so the call
        // is skipped and no spinner appears.
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        current = new LoadingDialog();
        // Back presses and outside touches cannot close it. Only dismissDialog does.
        current.setCancelable(false);
        current.show(manager, TAG);
    }

    public static void dismissDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-runs itself on the main thread, since fragment transactions must happen there.
            // The caller returns before the dialog is actually gone.
            new Handler(Looper.getMainLooper()).post(LoadingDialog::dismissDialog);
            return;
        }
        if (current != null) {
            // A dialog that has not been attached yet, or has already been removed, has no manager
            // and is only forgotten here.
            if (current.getFragmentManager() != null) {
                // Allowing state loss lets the dialog close even after the host has saved its
                // state.
                current.dismissAllowingStateLoss();
            }
            current = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog recreated by the system, for example after rotation, becomes the one that
        // dismissDialog closes.
        current = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogLoadingBinding binding = DialogLoadingBinding.inflate(inflater, container, false);
        // Spins around the image's own centre once per second with linear speed, and repeats until
        // the view goes away.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        binding.ivLoading.startAnimation(rotate);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Clears the window's default background so only the layout's own spinner card is
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
