/*
 * Shows a dialog holding one image in a card with 5 dp rounded corners while show is true.
 */
package com.norvefen.uhealth.view.compose.voice

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.norvefen.uhealth.R

@Composable
fun NorveFenCallPage(
    show: Boolean,
    onDismiss: () -> Unit,
) {
    // Nothing is composed when show is false. The dialog does not hide itself, so the caller must
    // set show to false in onDismiss to close it.
    if (show) {
        Dialog(
            onDismissRequest = onDismiss
        ) {
            Card(
                shape = RoundedCornerShape(5.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.norvefen_call),
                    contentDescription = null
                )
            }
        }
    }
}
