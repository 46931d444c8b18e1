/*
 * Renders one list row whose whole area calls itemOnClick, with an optional check icon at the
 * start followed by caller-supplied content for item. Selection state is not held here: the icon
 * shows isSelect, and tapping it passes the negated value to callbackIsSelect, so the caller must
 * supply a new isSelect to change the icon. Call invoke inside a Column, since it is a ColumnScope
 * extension.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norvefen.uhealth.R

/**
 * 一个row，左侧为勾选框（showSelect 时显示），右侧为传入的内容
 */

class SelectableRowContent(
    private val itemOnClick: () -> Unit,
    private val isSelect: Boolean,
    private val showSelect: Boolean,
    private val content: @Composable (any:Any) -> Unit,
    private val item: Any,
    private val callbackIsSelect: (isSelect: Boolean) -> Unit,
) {
    /**
     * Passing a null indication means tapping the row shows no ripple.
     */
    @Composable
    operator fun ColumnScope.invoke() = Row(modifier = Modifier.clickable(interactionSource = null, indication = null, onClick = itemOnClick), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        val iconId = if (isSelect) {
            R.mipmap.icon_b_chose
        } else {
            R.mipmap.icon_w_chose
        }
        if (showSelect) {
            // The icon has its own clickable, so a tap on it toggles selection instead of reaching
            // itemOnClick.
            Image(
                painter = painterResource(id = iconId),
                contentDescription = "选择",
                modifier = Modifier.padding(start = 20.dp).size(18.dp)
                    .clickable { callbackIsSelect.invoke(!isSelect) }
            )
        }
        // Item arrives typed as Any, so the content lambda must cast it itself.
        content.invoke(item)
    }
}
