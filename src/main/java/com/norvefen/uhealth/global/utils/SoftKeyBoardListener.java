/*
 * Detects the soft keyboard showing or hiding from the height of the window's visible frame on
 * each global layout pass. The first pass stores a baseline, and later passes report a drop or
 * rise of more than 200 px as show or hide, passing the difference in pixels.
 */
package com.norvefen.uhealth.global.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 监听软键盘弹出/收起（根据窗口可见区域高度变化判断）
 */
public final class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // The first layout only records the baseline, so no callback fires for it.
            if (visibleHeight == 0) {
                visibleHeight = height;
                return;
            }
            if (visibleHeight == height) return;
            // 可见高度变化超过 200px 才算键盘状态变化
            if (visibleHeight - height > 200) {
                if (listener != null) listener.keyBoardShow(visibleHeight - height);
                // The baseline moves only after a change above 200 px: with baseline 2000, a frame
                // of 1900 reports nothing, and a frame of 1200 reports show(800) and becomes the
                // new baseline.
                visibleHeight = height;
            } else if (height - visibleHeight > 200) {
                if (listener != null) listener.keyBoardHide(height - visibleHeight);
                visibleHeight = height;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Only the layout listener on the decor view holds the instance, and each call registers
        // one more listener.
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
