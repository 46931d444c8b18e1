/*
 * Holds three fixed composable lambdas with a RowScope receiver, each drawing one text label
 * inside the caller's row.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val lambda1: @Composable RowScope.() -> Unit = {
    Text("向下滑动 (或按钮点击)")
}

/**
 * Shows the same text as lambda3, so the two are interchangeable as content.
 */
internal val lambda2: @Composable RowScope.() -> Unit = {
    Text("向上滑动 (或按钮点击)")
}

internal val lambda3: @Composable RowScope.() -> Unit = {
    Text("向上滑动 (或按钮点击)")
}
