/*
 * Provides a PopupWindow that dims its host Activity while showing, by lowering that Activity
 * window's alpha, and restores full opacity when it is dismissed. The constructor takes the
 * platform's single dismiss slot, restores alpha there and then notifies its own listener list.
 * Builder stores the content, position, dim amount and listeners, and create() builds the popup on
 * the first call with its size taken from the content's layout params. Both show methods pass the
 * stored gravity and offsets on each call.
 */
package com.norvefen.uhealth.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出菜单基类。各弹窗继承 BasePopupWindow.Builder，设置布局后 showAsDropDown(anchor)；
 * 设置了背景暗度时，显示期间把所在页面调暗。
 */
public class BasePopupWindow extends PopupWindow {

    public interface OnDismissListener {
        void onDismiss(BasePopupWindow popupWindow);
    }

    private final Context context;
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();
    /**
     * Zero, the default, means no dimming; for example, 0.4 makes the Activity window's alpha 0.6
     * while the popup shows.
     */
    private float dimAmount;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        super.setOnDismissListener(() -> {
            // Alpha is restored before the listeners run, so they see the page at full opacity.
            // Setting it to 1 is harmless when the popup never dimmed.
            setActivityAlpha(1f);
            for (OnDismissListener listener : new ArrayList<>(dismissListeners)) listener.onDismiss(this);
        });
    }

    public void addOnDismissListener(OnDismissListener listener) {
        if (listener != null) dismissListeners.add(listener);
    }

    /**
     * Package-private, so it is set through the Builder rather than by outside callers.
     */
    void setBackgroundDimAmount(float amount) {
        dimAmount = amount;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // A repeated call while the popup is showing returns before dimming, so the alpha is
        // applied only once per showing.
        if (isShowing()) return;
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // Dims after the popup is shown, and only when an amount is set; for example, 0.3 gives
        // alpha 0.7.
        if (dimAmount > 0) setActivityAlpha(1 - dimAmount);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (isShowing()) return;
        super.showAtLocation(parent, gravity, x, y);
        if (dimAmount > 0) setActivityAlpha(1 - dimAmount);
    }

    private void setActivityAlpha(float alpha) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) return;
        Window window = ((Activity) c).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Changes the alpha of the whole Activity window. The popup sits in its own window, so it
        // keeps full opacity.
        params.alpha = alpha;
        window.setAttributes(params);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context context;
        private BasePopupWindow popupWindow;
        private View contentView;
        private int gravity = Gravity.NO_GRAVITY;
        private int xOffset;
        private int yOffset;
        private float backgroundDimAmount;
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
            // The throwaway FrameLayout parent turns the root's layout_width and layout_height
            // into LayoutParams, which create() uses for the popup's size.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            // The view is only stored, so a view set after create() does not reach the popup that
            // already exists.
            contentView = view;
            return (B) this;
        }

        public View getContentView() {
            return contentView;
        }

        public Context getContext() {
            return context;
        }

        public B setGravity(int gravity) {
            // Gravity and the offsets are read on every show call, so a change made after create()
            // applies to the next show.
            this.gravity = gravity;
            return (B) this;
        }

        public B setXOffset(int offset) {
            this.xOffset = offset;
            return (B) this;
        }

        public B setYOffset(int offset) {
            this.yOffset = offset;
            return (B) this;
        }

        /** 显示期间页面调暗的程度（0 不调暗） */
        public B setBackgroundDimAmount(float amount) {
            this.backgroundDimAmount = amount;
            // Forwarded to an existing popup, where it applies from its next show; a dim that is
            // already showing keeps its old level.
            if (popupWindow != null) popupWindow.setBackgroundDimAmount(amount);
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (popupWindow != null) popupWindow.addOnDismissListener(listener);
            else dismissListeners.add(listener);
            return (B) this;
        }

        public BasePopupWindow create() {
            if (popupWindow == null) {
                if (contentView == null) throw new IllegalArgumentException("setContentView() first");
                popupWindow = new BasePopupWindow(context);
                popupWindow.setContentView(contentView);
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                // A root with layout_width match_parent gives a MATCH_PARENT popup width, and a
                // root with no LayoutParams gives WRAP_CONTENT.
                popupWindow.setWidth(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Focusable and outside-touchable together let the back key or a touch outside
                // dismiss the popup, and that dismissal restores the page alpha.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDimAmount(backgroundDimAmount);
                for (OnDismissListener listener : dismissListeners) popupWindow.addOnDismissListener(listener);
                dismissListeners.clear();
            }
            return popupWindow;
        }

        /** 在 anchor 下方显示（叠加 X/Y 偏移） */
        public void showAsDropDown(View anchor) {
            // The offsets are added to the anchor-relative position chosen by the platform for the
            // given gravity.
            create().showAsDropDown(anchor, xOffset, yOffset, gravity);
        }

        /** 在 parent 所在窗口中按 gravity 与 X/Y 偏移显示 */
        public void showAtLocation(View parent) {
            create().showAtLocation(parent, gravity, xOffset, yOffset);
        }

        public void dismiss() {
            // Dismissing here runs the constructor's listener, which restores the Activity alpha
            // before notifying the registered listeners.
            if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        }

        public boolean isShowing() {
            return popupWindow != null && popupWindow.isShowing();
        }
    }
}
