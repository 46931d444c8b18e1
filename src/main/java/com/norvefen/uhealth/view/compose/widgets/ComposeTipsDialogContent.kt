/*
 * Draws the body of a two-choice prompt dialog: the message in bold and centered, a hairline
 * divider, then a row with a cancel label and a confirm label split evenly by a vertical line. The
 * class only keeps the message text and the two callbacks. Content just renders and passes each
 * tap straight to onDismiss or onConfirm, so anything that closes the dialog has to happen inside
 * those callbacks.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222

/**
 * 通用提示 Dialog 的内容
 */
 internal class ComposeTipsDialogContent(
    private val content: String,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit
) {

    @Composable
    fun Content() {
        // wrapContentSize lets the column take its size from its children, so the dialog container
        // decides the outer width.
        Column(modifier = Modifier.wrapContentSize()) {
            Spacer(modifier = Modifier.height(30.dp))
            // The box fills the full width so that centering puts the message in the middle of the
            // dialog, not just inside its own text bounds.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(
                    text = content, color = textColor_222, fontSize = 16.sp,
                    fontWeight =
                        FontWeight.Bold, textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
            // The alpha byte 0x1A gives black at about 10% opacity, a faint line; the vertical
            // divider below uses the same color.
            HorizontalDivider(thickness = 0.5.dp, color = Color(0x1A000000))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weight(1f) on both labels, each takes half of the width left over after the
                // divider. Because padding comes before clickable, only the area inside the 10dp
                // inset reacts to taps. A null indication means no ripple, and the remembered
                // interaction source is kept across recompositions.
                Text(
                    text = "取消", color = Color(0xFF999999), fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)
                        .weight(1f)
                        .clickable(
                            onClick = onDismiss,
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        )
                )
                // The fixed 42dp height gives the line a set length between the two labels.
                VerticalDivider(
                    modifier = Modifier.height(height = 42.dp),
                    thickness = 0.5.dp, color = Color(0x1A000000)
                )
                // The same modifiers are used here in a different order; weight still decides the
                // width, and the 10dp padding still lies outside the tappable area.
                Text(
                    text = "确定", color = enabledButtonColor,
                    fontSize = 15.sp, textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth()
                        .weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onConfirm
                        )
                )
            }
        }
    }
}
