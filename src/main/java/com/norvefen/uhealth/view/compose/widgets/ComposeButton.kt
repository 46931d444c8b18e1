/*
 * Draws the app's rounded buttons, a two-segment selector and a pull-down hint with Jetpack
 * Compose. Each button builds its modifier in the same order: the caller's modifier, then a
 * background in a rounded shape, then an optional border, then clickable. That chain goes to a Row
 * that centers a Text and any optional images. The variants differ in corner radius, fill, border,
 * icons and whether the click is wrapped in rememberThrottledClick. The composables share no
 * state: each one reads only its parameters and the theme colors, and the selector depends on its
 * caller to pass the chosen index back in as selected.
 */
package com.norvefen.uhealth.view.compose.widgets

import android.util.Log
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999
import com.norvefen.uhealth.R

/**
 * 自定义按钮 圆角按钮
 * @param modifier Modifier
 * @param text String
 * @param enabled Boolean    按钮是否高亮 true高亮背景  false白色背景
 * @param bordered Boolean   是否显示边框
 * @param borderColor Color  边框颜色
 * @param onClick Function0<Unit>
 */
@Composable
fun NorvefenButtonBlue(modifier: Modifier, text: String, enabled: Boolean = false, bordered: Boolean = false, borderColor: Color = Color(0xFFF7F8FA), onClick: () -> Unit) {
    // The enabled flag sets three things: this fill, the text color and the text weight. With the
    // default false, the button is white with textColor_222 text at normal weight.
    val background = if (enabled) enabledButtonColor else Color.White
    val shape = RoundedCornerShape(25.dp) // 正确定义圆角矩形
    // The caller's modifier comes first, so the size it passes bounds the painted shape. For
    // example, 150x50 dp in testPreView with 25.dp corners gives fully semicircular ends.
    var btnModifier = modifier.background(background, shape)
    var textColor = if(enabled) Color.White else textColor_222
    // The border is drawn only when bordered is true. It uses the same shape, so it follows the
    // rounded outline. When the caller omits borderColor, the default color is used.
    if(bordered) {
        btnModifier = btnModifier.border(1.dp, borderColor, shape)
    }
    // Click handling comes after background and border, so the whole rounded area reacts. Here,
    // and in NorveFenButtonBlueThree, onClick is wrapped in rememberThrottledClick.
    // NorvefenButtonBlueTwo, NorvefenButtonBlueFour and NorveFenAiButton pass onClick straight to
    // clickable.
    val clickEvent = btnModifier.clickable (onClick = rememberThrottledClick {
        // Logging and the caller's callback both run inside the lambda given to
        // rememberThrottledClick, so the log appears only when that wrapper invokes it.
        Log.e("ComposeButton", "点击事件")
        onClick()
    })
    // The caller's modifier sets the size, and the centered arrangement and vertical alignment
    // place the single Text in the middle of that area.
    Row (
        clickEvent,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment =Alignment.CenterVertically,
    ) {
        Text (
            text = text,
            color = textColor,
            fontWeight = if(enabled) FontWeight.Bold else FontWeight.Normal,
            fontSize = 15.sp
        )
    }
}

/**
 *      显示带右箭头的按钮
 * @param modifier Modifier
 * @param text String
 * @param showIcon Boolean
 * @param onClick Function0<Unit>
 */
@Composable
fun NorvefenButtonBlueTwo(modifier: Modifier, text: String, showIcon: Boolean = false, onClick: () -> Unit) {
    // This button has no enabled state: the fill is always white and the 1.dp border always uses
    // the same fixed color as the text.
    val background = Color.White
    val shape = RoundedCornerShape(25.dp) // 正确定义圆角矩形
    var btnModifier = modifier.background(background, shape)
    btnModifier = btnModifier.border(1.dp, Color(0xFF08CFEB), shape)
    // Because onClick goes straight to clickable, every tap calls it, with no throttle wrapper and
    // no log.
    val clickEvent = btnModifier.clickable (onClick = onClick)
    Row (
        clickEvent,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment =Alignment.CenterVertically,
    ) {
        Text (
            text = text,
            color = Color(0xFF08CFEB),
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp
        )
        // When showIcon is true, the arrow image follows the text after a 3.dp gap. Its content
        // description is an empty string.
        if(showIcon) {
            Spacer(modifier = Modifier.width(3.dp))
            Image(painterResource(R.mipmap.icon_them_r), "")
        }
    }
}


/**
 * 自定义按钮 圆角按钮
 * @param modifier Modifier
 * @param text String
 * @param onClick Function0<Unit>
 */
@Composable
fun NorveFenButtonBlueThree(modifier: Modifier, text: String, onClick: () -> Unit) {
    // The radius here is 15.dp rather than 25.dp, so at the 50.dp height used in the preview the
    // ends are rounded corners, not semicircles.
    val shape = RoundedCornerShape(15.dp) // 正确定义圆角矩形
    // The fill is always enabledButtonColor and the text is always white and bold. There is no
    // border and no unselected look.
    var btnModifier = modifier.background(enabledButtonColor, shape)
    val textColor =  Color.White
    val clickEvent = btnModifier.clickable (onClick = rememberThrottledClick {
        Log.e("ComposeButton", "点击事件")
        onClick()
    })
    Row (
        clickEvent,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment =Alignment.CenterVertically,
    ) {
        Text (
            text = text,
            color = textColor,
            fontWeight = FontWeight.Bold,
            fontSize = 15.sp
        )
    }
}

/**
 * 自定义按钮 圆角按钮
 * @param modifier Modifier
 * @param text String
 * @param onClick Function0<Unit>
 */
@Composable
fun NorvefenButtonBlueFour(modifier: Modifier, text: String, onClick: () -> Unit) {
    // This has the same white fill and fixed-color border as NorvefenButtonBlueTwo, but the icon
    // is placed before the text instead of after it.
    val shape = RoundedCornerShape(25.dp) // 正确定义圆角矩形
    var btnModifier = modifier.background(Color.White, shape)
    btnModifier = btnModifier.border(1.dp, Color(0xFF08CFEB), shape)
    val clickEvent = btnModifier.clickable (onClick = onClick)
    Row (
        clickEvent,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment =Alignment.CenterVertically,
    ) {
        // The leading image is always shown, with no flag to hide it, followed by a 6.dp gap.
        Image(painter = painterResource(R.mipmap.icon_deep_analysis), "")
        Spacer(modifier = Modifier.width(6.dp))
        Text (
            text = text,
            color = Color(0xFF08CFEB),
            fontWeight = FontWeight.Normal,
            fontSize = 15.sp
        )
    }
}

/**
 * 胶囊样式
 * @param first String?
 * @param second String?
 * @param selected Int
 * @param onClick Function1<Int, Unit>
 */
@Composable
fun NorveFenTowLabelButton(first: String?, second: String?, selected: Int, onClick: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .background(Color(0xFFF7F8FA), shape = RoundedCornerShape(12.dp))
            .border(3.dp, Color(0xFFF7F8FA), shape = RoundedCornerShape(12.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each label is optional. If only one is non-null, weight(1f) lets that segment fill the
        // whole row. If both are null, the row draws only its background.
        if(first != null) {
            // The selected index is compared only with 0 and 1. Any other value, such as -1 or 2,
            // leaves both segments transparent with textColor_999 text.
            val bg = if(selected == 0) Color.White else Color.Transparent
            val color = if(selected == 0) textColor_222 else textColor_999
            // A null weight leaves the unselected label at the Text default weight.
            val textWeightType = if(selected == 0) FontWeight.Bold else null
            // Because clickable comes before background and padding, the tap area covers the whole
            // padded segment. The click only reports index 0; the highlight moves only when the
            // caller passes a new selected value.
            Box(modifier = Modifier
                .weight(1f)
                .clickable { onClick.invoke(0) }
                .background(bg, shape = RoundedCornerShape(12.dp))
                .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center) {
                Text(text = first,
                    color = color,
                    fontSize = 15.sp,
                    fontWeight = textWeightType
                )
            }
        }
        if(second != null) {
            val bg = if(selected == 1) Color.White else Color.Transparent
            val color = if(selected == 1) textColor_222 else textColor_999
            val textWeightType = if(selected == 1) FontWeight.Bold else null
            // This mirrors the first segment, reporting index 1 and highlighting when selected
            // equals 1.
            Box(modifier = Modifier
                .weight(1f)
                .clickable { onClick.invoke(1) }
                .background(bg, shape = RoundedCornerShape(12.dp))
                .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center) {
                Text(text = second,
                    color = color,
                    fontSize = 15.sp,
                    fontWeight = textWeightType
                )
            }
        }
    }
}

/**
 * AI功能按钮
 * @param modifier Modifier
 * @param text String
 * @param showIcon Boolean
 * @param showGif Boolean
 * @param onClick Function0<Unit>
 */
@Composable
fun NorveFenAiButton(modifier: Modifier = Modifier, text: String, showIcon: Boolean = true, showGif: Boolean = false,  onClick: () -> Unit) {
    // Since showIcon defaults to true, the icon appears unless the caller turns it off. The click
    // goes straight to clickable, with no throttle.
    val background = Color.White
    val shape = RoundedCornerShape(25.dp) // 正确定义圆角矩形
    var btnModifier = modifier.background(background, shape)
    btnModifier = btnModifier.border(1.dp, Color(0xFF08CFEB), shape)
    val clickEvent = btnModifier.clickable (onClick = onClick)
    Row (
        clickEvent,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment =Alignment.CenterVertically,
    ) {
        if(showIcon) {
            Image(painterResource(R.mipmap.icon_ai_target), "",
                modifier = Modifier.size(25.dp)
            )
        }
        // This 4.dp spacer sits outside the showIcon check, so the text keeps a 4.dp lead even
        // when no icon is drawn.
        Spacer(modifier = Modifier.width(4.dp))
        Text (
            text = text,
            color = Color(0xFF08CFEB),
            fontSize = 14.sp
        )
        // When showGif is true, a PlayGif sized 12x18 dp is added after an 8.dp gap.
        if(showGif) {
            Spacer(modifier = Modifier.width(8.dp))
            PlayGif(
                rawRes = R.raw.gif_pull_up,
                modifier = Modifier
                    .height(18.dp)
                    .width(12.dp)
            )
        }
    }
}

/**
 * 下拉提示
 * @param modifier Modifier
 */
@Composable
fun NorveFenPullDownHint(modifier: Modifier = Modifier) {
    // fillMaxWidth is appended after the caller's modifier, so the centered text and animation
    // span the full available width.
    Row (
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment =Alignment.CenterVertically,
    ) {
        Text(
            text = "下拉查看操作指导",
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            color = textColor_999
        )

        Spacer(modifier = Modifier.width(6.dp))
        PlayGif(
            rawRes = R.raw.gif_pull_down,
            modifier = Modifier
                .height(18.dp)
                .width(12.dp)
        )
    }
}

@Preview
@Composable
fun NavButtonPreview() {
    // None of the buttons sets its own size, so the preview supplies one: 144x40 dp here.
    val modifier = Modifier.width(144.dp).height(40.dp)
    NorveFenAiButton(modifier, "指标解读") {

    }
}

@Preview
@Composable
fun NorveFenPullDownHintPreview() {
    NorveFenPullDownHint()
}

/**
 * 通用按钮样式
 */
@Preview
@Composable
fun testPreView() {
    // This stacks sample buttons to compare the variants: a bordered white and a filled pair, the
    // outlined button with its arrow hidden, and the wide filled button.
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the two 150.dp buttons to the edges of the padded row. In the first
        // call, the positional false, true mean enabled false and bordered true.
        Row (
            modifier = Modifier
                .padding(horizontal = 25.dp, vertical = 0.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment =Alignment.CenterVertically,
        ){
            //双按钮
            NorvefenButtonBlue(Modifier.width(150.dp).height(50.dp), "不记录", false, true, borderColor = Color(0xFFCCCCCC)) {

            }
            // Here enabled is true and bordered keeps its default false, so this button is filled
            // with white bold text and has no border.
            NorvefenButtonBlue(Modifier.width(150.dp).height(50.dp), "确认记录", true) {

            }
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment =Alignment.Top,
        ) {
            //带右箭头的btn
            NorvefenButtonBlueTwo(Modifier.width(150.dp).height(50.dp), "指标记录", false) {

            }
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment =Alignment.Top,
        ) {
            // NorveFenButtonBlueThree is drawn 315.dp wide, much wider than the other samples.
            NorveFenButtonBlueThree(Modifier.width(315.dp).height(50.dp), "下一步") {

            }
        }
    }
}
