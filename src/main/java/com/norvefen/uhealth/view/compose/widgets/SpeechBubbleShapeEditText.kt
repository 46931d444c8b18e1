/*
 * Draws a text field, editable or read-only, on a white bubble whose outline comes from
 * SpeechBubbleShape: a rounded rectangle with a small triangle under its middle. TAIL_HEIGHT is
 * used twice. The shape takes it off the bottom of the rectangle, and the bottom padding adds it
 * below the text, so the text stays inside the rounded part.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222

/**
 * The recognised speech in a speech bubble (rounded box with a tail at the bottom centre). With
 * isEdit the text can be corrected and every change goes to editTextCallback.
 */
@Composable
fun SpeechBubbleShapeEditText(
    text: String,
    isEdit: Boolean,
    editTextCallback: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, SpeechBubbleShape)
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp + TAIL_HEIGHT)
    ) {
        // The field is fully controlled. With isEdit false it ignores input but still shows text.
        BasicTextField(
            value = text,
            onValueChange = editTextCallback,
            enabled = isEdit,
            textStyle = TextStyle(color = textColor_222, fontSize = 18.sp),
            cursorBrush = SolidColor(enabledButtonColor),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

private val TAIL_HEIGHT = 10.dp

private object SpeechBubbleShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val tail = with(density) { TAIL_HEIGHT.toPx() }
        val radius = with(density) { 16.dp.toPx() }
        // bottom is where the rounded body ends, and the tail fills the last TAIL_HEIGHT pixels of
        // the height.
        val bottom = size.height - tail
        val path = Path().apply {
            addRoundRect(
                androidx.compose.ui.geometry.RoundRect(0f, 0f, size.width, bottom,
                    androidx.compose.ui.geometry.CornerRadius(radius, radius))
            )
            // The tail is a triangle twice as wide as it is tall. At 3x density the 10dp tail is
            // 30px, so on a 300px-wide shape it runs from x=120 down to the tip at x=150 and back
            // up to x=180.
            moveTo(size.width / 2f - tail, bottom)
            lineTo(size.width / 2f, size.height)
            lineTo(size.width / 2f + tail, bottom)
            close()
        }
        return Outline.Generic(path)
    }
}
