/*
 * Two overloads of the chat input field differ only in which flags they expose, and both go to one
 * private InputLine built on BasicTextField. The first is always editable and may take focus on
 * entry. The second can be disabled, never requests focus and lets the caller pick maxLines. The
 * text is fully controlled: each keystroke goes to the callback, and the field shows only what the
 * caller passes back as text.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999

/**
 * The chat input line: up to five lines of 16sp text with a grey hint while empty. With focus it
 * takes the keyboard focus when first shown.
 */
@Composable
fun DialogueInputBoxEditText(
    text: String,
    focus: Boolean,
    hint: String,
    textCallback: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    InputLine(text, enabled = true, requestFocus = focus, hint = hint, onText = textCallback, modifier = modifier, maxLines = 5)
}

/**
 * The voice page's editable transcript line; disabled while listening.
 */
@Composable
fun DialogueInputBoxEditText(
    text: String,
    isEditTextEnabled: Boolean,
    placeholder: String,
    onTextCallback: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLines: Int = 5,
) {
    InputLine(text, enabled = isEditTextEnabled, requestFocus = false, hint = placeholder, onText = onTextCallback, modifier = modifier, maxLines = maxLines)
}

@Composable
private fun InputLine(
    text: String,
    enabled: Boolean,
    requestFocus: Boolean,
    hint: String,
    onText: (String) -> Unit,
    modifier: Modifier,
    maxLines: Int,
) {
    // The requester is remembered, so the focusRequester modifier below attaches the same instance
    // that the focus effect later uses.
    val focusRequester = remember { FocusRequester() }
    BasicTextField(
        value = text,
        onValueChange = onText,
        enabled = enabled,
        maxLines = maxLines,
        textStyle = TextStyle(color = textColor_222, fontSize = 16.sp),
        cursorBrush = SolidColor(enabledButtonColor),
        modifier = modifier.focusRequester(focusRequester),
        decorationBox = { inner ->
            Box(modifier = Modifier.fillMaxWidth()) {
                // The hint shows only while the value is empty. It is drawn first in the same Box,
                // so inner() paints the text and cursor over it.
                if (text.isEmpty()) {
                    NorveFenText(hint, color = textColor_999, fontSize = 16.sp)
                }
                inner()
            }
        }
    )
    if (requestFocus) {
        // Keyed on Unit, the request runs once each time the field enters composition with
        // requestFocus set. runCatching drops the exception thrown when the requester is not
        // attached to a focus target yet.
        LaunchedEffect(Unit) {
            runCatching { focusRequester.requestFocus() }
        }
    }
}
