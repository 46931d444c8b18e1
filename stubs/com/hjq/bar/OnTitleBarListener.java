// Stand-in for com.hjq.bar (TitleBar, not served here): click callbacks of the title bar's three parts.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    default void onLeftClick(View view) {}
    default void onTitleClick(View view) {}
    default void onRightClick(View view) {}
}
