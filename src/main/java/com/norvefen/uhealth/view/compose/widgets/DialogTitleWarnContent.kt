/*
 * Lays out the body of a fault notice dialog as one full-width column: an icon and a bold title in
 * titleColor on one row, the fault code in grey, the explanatory text, and a full-width confirm
 * button. The button's click goes straight to onConfirm. The composable holds no state, so the
 * caller decides when the dialog shows and closes it from onConfirm.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222

/**
 * 故障提示 Dialog 的内容：图标+标题、错误码、处理说明、“我知道了”按钮
 */
@Composable
internal fun dialogTitleWarnContent(
    warnCode: String, titleIcon: Int, title: String, titleColor: Color, content: String, onConfirm: () -> Unit,
) {
    // The 24dp side insets and the 23dp top and bottom insets sit inside this content, which fills
    // whatever width it is given.
    Column(modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 23.dp, end = 24.dp, bottom = 23.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // titleIcon must be a drawable resource id. The icon has no content description, so a
            // screen reader gets only the title text beside it.
            Image(painter = painterResource(titleIcon), contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(6.dp))
            Text(text = title, color = titleColor, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(text = warnCode, color = Color(0xFF666666), fontSize = 14.sp)
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = content, color = textColor_222, fontSize = 15.sp)
        Spacer(modifier = Modifier.height(23.dp))
        Button(
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth().height(45.dp),
            shape = RoundedCornerShape(15.dp),
            colors = ButtonDefaults.buttonColors(containerColor = enabledButtonColor)
        ) {
            Text(text = "我知道了", color = Color.White, fontSize = 16.sp)
        }
    }
}
