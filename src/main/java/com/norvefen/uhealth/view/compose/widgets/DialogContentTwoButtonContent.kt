/*
 * Renders the body of a two-button dialog: a centered message above a row with a bordered white
 * button that calls onDismiss and a filled button that calls onConfirm. The class is itself a
 * composable function value, so an instance fits any @Composable () -> Unit slot and draws when
 * the host invokes it. It holds no state, and each callback runs only when its button is clicked.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222

/**
 * Every property is a read-only val, so changing the message or callbacks takes a new instance.
 */
internal class DialogContentTwoButtonContent(
    private val content: String,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 27.dp, top = 30.dp, end = 27.dp, bottom = 25.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The full-width Box centers the message even though the Column aligns its children to
            // Start.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(text = content, color = textColor_222, fontSize = 16.sp, textAlign = TextAlign.Center)
            }
            Spacer(modifier = Modifier.height(30.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Modifier order matters here. The border, background and clickable all follow the
                // fixed 120 by 45 dp size, so the whole rounded area takes taps. The later
                // wrapContentSize then centers the label inside that box.
                Text(text = "取消", modifier = Modifier
                    .width(120.dp)
                    .height(45.dp)
                    .border(0.5.dp, Color(0xFFCCCCCC), RoundedCornerShape(15.dp))
                    .background(Color.White, RoundedCornerShape(15.dp))
                    .clickable(onClick = onDismiss)
                    .wrapContentSize(Alignment.Center)
                    .padding(0.dp),
                    color = Color(0xFF666666), fontSize = 16.sp)
                // Two 120 dp buttons plus this 20 dp gap need 260 dp of row width, on top of the
                // Column's 54 dp of horizontal padding.
                Spacer(modifier = Modifier.width(20.dp))
                Text(text = "确定", modifier = Modifier
                    .width(120.dp)
                    .height(45.dp)
                    .background(enabledButtonColor, RoundedCornerShape(15.dp))
                    .clickable(onClick = onConfirm)
                    .wrapContentSize(Alignment.Center),
                    color = Color.White, fontSize = 16.sp)
            }
        }
    }

}
