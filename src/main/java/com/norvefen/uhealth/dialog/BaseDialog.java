/*
 * Provides a title-less AppCompatDialog together with a fluent Builder that holds the content
 * view, window settings and listeners until the dialog exists. BaseDialog takes the platform's
 * single dismiss and cancel slots and fans each event out to its own lists of listeners.
 * Builder.create() builds the dialog on the first call only, copies the stored settings and queued
 * listeners into it, and then applies the window attributes. After that, each setter either
 * forwards to the live dialog or reruns applyWindow. setContentView must be called before create()
 * or show().
 */
package com.norvefen.uhealth.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框基类。各弹窗继承 BaseDialog.Builder，设置布局与窗口参数后 show()；
 * 对话框在第一次 show()/create() 时创建，之后复用。
 */
public class BaseDialog extends AppCompatDialog {

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    /**
     * Lists let any number of listeners register, while the platform offers only one slot of each
     * kind, and the constructor fills those slots.
     */
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();
    private final List<OnCancelListener> cancelListeners = new ArrayList<>();

    public BaseDialog(@NonNull Context context) {
        super(context);
        // Must run before any content is set, because the platform only accepts window feature
        // requests before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Calling the inherited setOnDismissListener or setOnCancelListener later would replace
        // this forwarding, so callers should register through the add methods.
        super.setOnDismissListener(d -> {
            // Iterating over a copy means a listener that registers another listener during the
            // callback does not trigger ConcurrentModificationException.
            for (OnDismissListener listener : new ArrayList<>(dismissListeners)) listener.onDismiss(this);
        });
        super.setOnCancelListener(d -> {
            for (OnCancelListener listener : new ArrayList<>(cancelListeners)) listener.onCancel(this);
        });
    }

    public void addOnCancelListener(OnCancelListener listener) {
        // Null is dropped here, so the forwarding loops never call a null listener.
        if (listener != null) cancelListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        if (listener != null) dismissListeners.add(listener);
    }

    /**
     * The unchecked (B) casts are only correct when a subclass passes itself as B, as in class X
     * extends Builder<X>; this is what lets chained calls keep the subclass's methods.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context context;
        private BaseDialog dialog;
        private View contentView;
        private int gravity = Gravity.CENTER;
        /**
         * A null value means the height was never set, and applyWindow then falls back to the
         * content view's layout height.
         */
        private Integer height;
        private int xOffset;
        private int yOffset;
        /**
         * The value -1 means no animation was chosen, and applyWindow then leaves the window's
         * default animation alone.
         */
        private int animStyle = -1;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean backgroundDimEnabled = true;
        private float backgroundDimAmount = 0.5f;
        /**
         * These lists only hold listeners added before create(); create() moves them onto the
         * dialog and empties them.
         */
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();
        private final List<OnCancelListener> cancelListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
            // A throwaway FrameLayout parent with attach false makes the root's layout_width and
            // layout_height become LayoutParams, and applyWindow reads those to size the window.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            contentView = view;
            // Once the dialog exists, the new view replaces its content straight away.
            if (dialog != null) dialog.setContentView(view);
            return (B) this;
        }

        public View getContentView() {
            return contentView;
        }

        public <V extends View> V findViewById(int id) {
            // Returns null before any content view is set. V is inferred from the assignment, so
            // asking for the wrong view type fails where the result is used.
            return contentView == null ? null : contentView.findViewById(id);
        }

        public B setText(@IdRes int id, CharSequence text) {
            TextView view = findViewById(id);
            // An id that is absent from the content view is skipped without error.
            if (view != null) view.setText(text);
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            // Window setters only store the value until create() exists, because applyWindow
            // returns early until then; after that they reapply every window attribute.
            applyWindow();
            return (B) this;
        }

        /** 窗口高度（px），不设置时取布局根视图的高度 */
        public B setHeight(int height) {
            this.height = height;
            applyWindow();
            return (B) this;
        }

        public B setYOffset(int offset) {
            this.yOffset = offset;
            applyWindow();
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int style) {
            this.animStyle = style;
            applyWindow();
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            // Cancelable and outside-touch are properties of the dialog rather than window
            // attributes, so they go straight to the live dialog.
            if (dialog != null) dialog.setCancelable(cancelable);
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            if (dialog != null) dialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            this.backgroundDimEnabled = enabled;
            applyWindow();
            return (B) this;
        }

        public B setBackgroundDimAmount(float amount) {
            this.backgroundDimAmount = amount;
            applyWindow();
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            // After create() the listener goes straight to the dialog; before that it is queued. A
            // queued null is later dropped by the dialog's own add method.
            if (dialog != null) dialog.addOnDismissListener(listener);
            else dismissListeners.add(listener);
            return (B) this;
        }

        /** 返回键或点外部取消时回调（主动 dismiss 不回调） */
        public B addOnCancelListener(OnCancelListener listener) {
            if (dialog != null) dialog.addOnCancelListener(listener);
            else cancelListeners.add(listener);
            return (B) this;
        }

        public BaseDialog create() {
            if (dialog == null) {
                // Both create() and show() throw IllegalArgumentException if no content view has
                // been set.
                if (contentView == null) throw new IllegalArgumentException("setContentView() first");
                dialog = new BaseDialog(context);
                dialog.setContentView(contentView);
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                // Queued listeners move to the dialog and the queue is cleared, because later
                // additions go directly to the dialog.
                for (OnDismissListener listener : dismissListeners) dialog.addOnDismissListener(listener);
                dismissListeners.clear();
                for (OnCancelListener listener : cancelListeners) dialog.addOnCancelListener(listener);
                cancelListeners.clear();
                // Runs last, once the dialog and its window exist, since applyWindow reads
                // contentView's layout params.
                applyWindow();
            }
            return dialog;
        }

        public void show() {
            // Repeated calls show the same dialog instance, so its views keep whatever state they
            // had.
            create().show();
        }

        public void dismiss() {
            // Does nothing before create() or while the dialog is hidden. A dismiss made here runs
            // the dismiss listeners but not the cancel listeners.
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }

        public void dismissDialog() {
            dismiss();
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public Context getContext() {
            return context;
        }

        /** 弹窗所在的 Activity（context 不是 Activity 时为 null） */
        public Activity getActivity() {
            Context c = context;
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            return c instanceof Activity ? (Activity) c : null;
        }

        public void startActivity(Intent intent) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                // Without an Activity, a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or the
                // platform refuses to start the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        public Resources getResources() {
            return context.getResources();
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        private void applyWindow() {
            // Returns silently before create(), and create() calls this again once the dialog
            // exists.
            if (dialog == null) return;
            Window window = dialog.getWindow();
            if (window == null) return;
            // A transparent background means only the content view's own drawing is visible, with
            // no default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            params.width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            // setHeight(600) gives 600 regardless of layout. If height is unset and the layout
            // root has match_parent, the value is MATCH_PARENT. With no LayoutParams at all, the
            // value is WRAP_CONTENT.
            params.height = height != null ? height : lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            params.x = xOffset;
            params.y = yOffset;
            if (animStyle != -1) params.windowAnimations = animStyle;
            // Dim is set or cleared each time, so turning it off after the dialog has been shown
            // removes the flag.
            if (backgroundDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.dimAmount = backgroundDimAmount;
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // Pushes the changed attributes to the window, including one that is already showing.
            window.setAttributes(params);
        }
    }
}
