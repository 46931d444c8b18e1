/*
 * Lays out the body of a one-button dialog as a centred column: an optional bold title, the
 * centred message, and a full-width button that calls onConfirm.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222

/**
 * 一个按钮的 Dialog 内容：标题（可空）、内容、底部按钮
 */
@Composable
internal fun dialogContentOneButtonContent(title: String, content: String, onConfirm: () -> Unit, buttonText: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 27.dp, top = 23.dp, end = 27.dp, bottom = 23.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An empty title drops both the title text and its 12 dp gap, so the message moves up to
        // the top padding.
        if (title.isNotEmpty()) {
            Text(text = title, color = textColor_222, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(12.dp))
        }
        Text(text = content, color = textColor_222, fontSize = 16.sp, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(23.dp))
        // onConfirm is passed straight through; closing the dialog is left to that callback.
        Button(
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth().height(45.dp),
            shape = RoundedCornerShape(15.dp),
            colors = ButtonDefaults.buttonColors(containerColor = enabledButtonColor)
        ) {
            // The label is built by DialogContentOneButtonText from buttonText and drawn by
            // calling its Content inside the button's row scope.
            with(DialogContentOneButtonText(buttonText)) { Content() }
        }
    }
}
