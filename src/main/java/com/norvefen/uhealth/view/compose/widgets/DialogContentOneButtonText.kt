/*
 * Holds the label of a custom dialog's single bottom button and draws it as white text. Content is
 * a RowScope extension, so it can only be called inside a Row.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 自定义 Dialog 底端的一个按钮时的内容，仅支持文字
 */
internal class DialogContentOneButtonText(
    private val buttonText: String
) {
    @Composable
    fun RowScope.Content() {
        Text(text = buttonText, Modifier, Color.White)
    }
}
