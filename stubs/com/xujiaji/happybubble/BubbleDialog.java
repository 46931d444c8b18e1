// Stand-in for HappyBubble 1.2 (com.xujiaji.happybubble, not served here): a dialog showing its content
// in a rounded bubble placed beside the clicked view (below it for Position.BOTTOM).
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BubbleDialog extends Dialog {
    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    private final FrameLayout mBubble;
    private View mClickedView;
    private Position mPosition = Position.TOP;
    private boolean mTransparent;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The bubble is a plain FrameLayout with a white rounded background and no arrow, whereas
        // HappyBubble puts the content in its BubbleLayout, which draws an arrow pointing toward
        // the clicked view.
        mBubble = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        mBubble.setBackground(bg);
        int p = (int) (8 * context.getResources().getDisplayMetrics().density);
        mBubble.setPadding(p, p, p, p);
        setContentView(mBubble);
        setCanceledOnTouchOutside(true);
        Window w = getWindow();
        if (w != null) w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setBubbleContentView(View view) {
        mBubble.removeAllViews();
        mBubble.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setClickedView(View view) { mClickedView = view; return (T) this; }

    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setPosition(Position position) { mPosition = position; return (T) this; }

    @SuppressWarnings("unchecked")
    public <T extends BubbleDialog> T setTransParentBackground() { mTransparent = true; return (T) this; }

    @Override
    public void show() {
        Window w = getWindow();
        if (w != null) {
            if (mTransparent) w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (mClickedView != null) {
                int[] loc = new int[2];
                mClickedView.getLocationOnScreen(loc);
                mBubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int bw = mBubble.getMeasuredWidth(), bh = mBubble.getMeasuredHeight();
                int vw = mClickedView.getWidth(), vh = mClickedView.getHeight();
                WindowManager.LayoutParams lp = w.getAttributes();
                lp.gravity = Gravity.TOP | Gravity.START;
                switch (mPosition) {
                    case BOTTOM: lp.x = loc[0] + vw / 2 - bw / 2; lp.y = loc[1] + vh; break;
                    case TOP: lp.x = loc[0] + vw / 2 - bw / 2; lp.y = loc[1] - bh; break;
                    case LEFT: lp.x = loc[0] - bw; lp.y = loc[1] + vh / 2 - bh / 2; break;
                    default: lp.x = loc[0] + vw; lp.y = loc[1] + vh / 2 - bh / 2; break;
                }
                lp.x = Math.max(0, lp.x);
                lp.y = Math.max(0, lp.y);
                w.setAttributes(lp);
            }
        }
        super.show();
    }
}
