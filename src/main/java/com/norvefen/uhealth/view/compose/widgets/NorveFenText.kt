/*
 * Provides preset text styles for Compose screens: each named variant fixes a theme colour, and
 * sometimes a size or bold weight, then forwards to NorveFenText, which alone calls Material 3
 * Text and always centres the text. The bold variant goes through NorveFenText222C, so it takes
 * its colour from there. A preview renders every variant plus an example of a string with one
 * coloured phrase.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_222_60T
import com.seldalia.mydemo.ui.theme.textColor_999

@Composable
fun NorveFenText222C_13Sp_60T(
    text: String,
    modifier: Modifier = Modifier,
) {
    NorveFenText(
        text,
        modifier,
        color = textColor_222_60T,
        fontSize = 13.sp
    )
}

@Composable
fun NorveFenText_999C_12Sp(
    text: String,
    modifier: Modifier = Modifier,
) {
    NorveFenText(
        text,
        modifier,
        color = textColor_999,
        fontSize = 12.sp
    )
}


@Composable
fun NorveFenText222C_Bold(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,

) {
    // fontSize is passed by position, so it relies on NorveFenText222C keeping text, modifier,
    // fontSize as its first three parameters.
    NorveFenText222C(
        text, modifier, fontSize,
        fontWeight = FontWeight.Bold,
    )
}


/**
 * A null fontWeight leaves the weight to Text's default; only the bold variant passes a value
 * here.
 */
@Composable
fun NorveFenText222C(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
) {
    NorveFenText(
        text,
        modifier,
        color = textColor_222,
        fontSize = fontSize,
        weight = fontWeight
    )
}

/**
 * Unspecified colour and size and a null weight let Text fall back to its current text style;
 * centring has no parameter, so every caller gets it.
 */
@Composable
fun NorveFenText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    weight: FontWeight? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = weight,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun ColoredTextExample() {
    Column(modifier = Modifier.fillMaxSize()) {
        // 创建一个Span，使其中的文本以青色显示
        val builder = AnnotatedString.Builder()
        builder.append("1、请将体脂秤放在")
        val coloredStyle = SpanStyle(color = Color.Cyan)
        // pushStyle returns an index; popping that index in finally ends the cyan span, so the
        // next append falls outside it.
        val coloredAnnotation = builder.pushStyle(coloredStyle)
        try {
            builder.append("坚硬平坦的地面上")
        } finally {
            builder.pop(coloredAnnotation)
        }
        builder.append("，不要放在柔软或高低不平的地面上，以免影响测量结果的准确性")

        // 创建一个Text组件，并将其设置为包含我们的Span
        val coloredText = builder.toAnnotatedString()
        // The red colour shows only where no span sets a colour, so the middle phrase stays cyan.
        androidx.compose.material3.Text(text = coloredText, color = Color.Red)
    }
}

@Preview
@Composable
fun NorveFenTextPreView() {
    Column {
        // Variants called with only text take their font size from the current text style.
        NorveFenText("基础文字居中")
        NorveFenText222C("颜色222")
        NorveFenText222C_Bold("颜色222加粗")
        NorveFenText222C_13Sp_60T("颜色222透明度60%字号13sp")
        NorveFenText_999C_12Sp("颜色999字号12sp")
        ColoredTextExample()
    }


}
