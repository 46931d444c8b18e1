/*
 * Two stateless overlays for a press-and-hold voice input, plus a preview. NorveFenVoiceToText is
 * the recording view. It reads caller-supplied flags to enlarge and recolor the cancel or convert
 * circle and to show hints and a countdown. Through three callbacks it reports the root-space
 * bounds of the cancel area, the convert area and the bottom bar, so the caller can test where the
 * finger is. NorveFenVoiceToText_3 is the edit view. It shows the recognized text in an editable
 * bubble, a cancel icon and a send button. The whole layout rises when the soft keyboard is taller
 * than 140dp. Neither composable holds its own state: text, seconds and flags all come from the
 * caller, and every user action goes back out through a callback.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.utils.createGifEnabledLoader

/**
 * The caller drives every visual change through the three flags and the elapsed seconds, and it
 * gets button geometry back through the bounds callbacks. The bounds callbacks fire from
 * onGloballyPositioned, so they run again whenever layout moves those areas. confirmActive and
 * cancelActive are separate flags, so the layout does not stop both from showing at once.
 */
@Composable
fun NorveFenVoiceToText(
    text : String,
    seconds : Int,
    modifier : Modifier = Modifier,
    confirmActive: Boolean,
    cancelActive: Boolean,
    showCountdown:Boolean,
    onSetConfirmButtonBounds: (Rect) -> Unit,
    onSetCancelButtonBounds: (Rect) -> Unit,
    onSetBottomBarBounds: (Rect) -> Unit
){
    // This accent value is used for the active convert circle here, and the same ARGB literal is
    // repeated below for the seconds label and the send button.
    val yellowTextColor = Color(0xFF0ACFEB)
    // The 0x33 alpha makes the idle circles a faint translucent white over the background image.
    val buttonBgColor = Color(0x33FFFFFF)  
    val textColor = Color(0xFFFFFFFF)
    // This brighter translucent white serves two roles: the pressed cancel circle and the bottom
    // bar when no countdown is shown.
    val circleButtonTextColor = Color(0x88FFFFFF)
    val rainbowColors = listOf(Color.Red, Color.Blue, Color.Green)
    val rainbowGradient = Brush.horizontalGradient(colors = rainbowColors, startX = 0f, endX = 500f)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
            // The image is declared first because Box stacks its children in order, so everything
            // after it draws on top.
            Image(
                painter = painterResource(id = R.mipmap.text_voice_background),
                contentDescription = "Background",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop             )

            // While the convert button is active, the bubble previews the recognized text
            // read-only. Its edit callback is an empty lambda because isEdit is false.
            if(confirmActive){
                SpeechBubbleShapeEditText(
                    text = text,
                    isEdit = false,
                    editTextCallback  = {
                    },
                    modifier = Modifier
                        .padding(start = 30.dp, end = 30.dp, bottom = 250.dp)
                        .align(Alignment.BottomCenter)
                    ,
                )
            }

        // The hint strip sits 230dp above the bottom. Its three texts use CenterStart, Center and
        // CenterEnd, so any combination of them can show without overlapping.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 230.dp)
        ){
            // This hint appears only while the finger is over the cancel area, and its left inset
            // roughly lines it up above the cancel circle.
            if(cancelActive) {
                Text(
                    text = "松手取消",
                    color = textColor,
                    fontSize = 13.sp,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 65.dp)

                )
            }

            // The countdown assumes a 60-second limit. For example, seconds = 45 gives leftTime
            // 15, which is above 10, so the plain hint shows. seconds = 52 gives 8, so the text
            // becomes 8 followed by the quote mark. At exactly 10 remaining, the countdown text
            // already shows.
            if(showCountdown){
                val leftTime = 60 - seconds
                Text(
                    text = if(leftTime>10) "松手发送" else  "${leftTime}\"即将发送",
                    color = textColor,
                    fontSize = 13.sp,
                    modifier = Modifier
                        .align(Alignment.Center)

                )
            }

            // This hint shows under the same condition as the preview bubble, and it is inset to
            // sit above the convert circle.
            if(confirmActive){
                Text(
                    text = "松手确认",
                    color = textColor,
                    fontSize = 13.sp,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 63.dp)
                )
            }

        }

        // The first Row takes weight 1f, so it absorbs all spare height and pushes the bottom bar
        // column to the very bottom.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
             Row(
                 modifier = Modifier
                     .weight(1f),
                 horizontalArrangement = Arrangement.Start,
                 verticalAlignment = Alignment.Top
             ){
                     // The lambda is remembered and keyed on the callback, so onGloballyPositioned
                     // gets the same instance across recompositions until the caller passes a
                     // different callback.
                     val onCancelButtonWindowPositioned = remember(onSetCancelButtonBounds) {
                         { coordinates: LayoutCoordinates ->
                             onSetCancelButtonBounds(coordinates.boundsInRoot())
                         }
                     }
                     // The reported bounds belong to this half-width, full-height box, not to the
                     // circle inside it. The cancel hit area therefore covers the whole left half
                     // above the bottom bar.
                     Box(
                         modifier = Modifier
                             .fillMaxSize()
                             .weight(1f)
                             .onGloballyPositioned(onCancelButtonWindowPositioned),
                         contentAlignment = Alignment.BottomStart,
                     ) {
                         // The circle grows from 70dp to 80dp when active. Because it is anchored
                         // BottomStart with a fixed start padding, it grows upward and to the
                         // right.
                         val cancelButtonSize by animateDpAsState(
                             targetValue = if (cancelActive) 80.dp else 70.dp,
                             label = "cancelButtonSize"
                         )

                         // When active, the cancel circle switches to the brighter translucent
                         // white instead of the accent color.
                         val circleButtonBackgroundColor by  animateColorAsState( if (cancelActive) {
                             circleButtonTextColor
                         } else {
                             buttonBgColor
                         }, label = "cancelButtonBgColor")

                         Box(
                             modifier = Modifier
                                 .padding(start = 50.dp)
                                 .size(cancelButtonSize)
                                 .clip(CircleShape)
                                 .background(
                                     color = circleButtonBackgroundColor
                                 ),
                             contentAlignment = Alignment.Center
                         ){
                             Icon(
                                 imageVector = Icons.Filled.Close,
                                 contentDescription = "取消",
                                 modifier = Modifier.size(30.dp),
                                 tint = Color.White
                             )
                         }
                     }

                     // This follows the same pattern as the cancel side: a stable lambda that
                     // reports the right half's bounds in root coordinates.
                     val onConfirmTextInputButtonWindowPositioned = remember(onSetConfirmButtonBounds) {
                         { coordinates: LayoutCoordinates ->
                             onSetConfirmButtonBounds(coordinates.boundsInRoot())
                         }
                     }

                     // This box is anchored BottomEnd with end padding, which mirrors the cancel
                     // box so the two circles sit symmetrically.
                     Box(
                         modifier = Modifier
                             .fillMaxSize()
                             .weight(1f)
                             .onGloballyPositioned(onConfirmTextInputButtonWindowPositioned),
                         contentAlignment = Alignment.BottomEnd,
                     ) {
                         val convertButtonSize by animateDpAsState(
                             targetValue = if (confirmActive) 80.dp else 70.dp,
                             label = "confirmButtonSize"
                         )

                         // The convert circle fades between the faint idle white and the accent
                         // color, driven only by confirmActive.
                         val convertButtonBgColor by animateColorAsState(
                             targetValue = if (confirmActive) yellowTextColor else buttonBgColor,
                             label = "confirmButtonBgColor"
                         )

                         Box(
                             modifier = Modifier
                                 .padding(end = 50.dp)
                                 .size(convertButtonSize)
                                 .clip(CircleShape)
                                 .background(
                                     color = convertButtonBgColor
                                 ),
                             contentAlignment = Alignment.Center
                         ) {
                             // The size is animated as a plain Float and converted with .sp,
                             // because the label scales from 14 to 16 along with the circle.
                             val convertButtonTextSize by animateFloatAsState(
                                 targetValue = if (confirmActive) 16f else 14f,
                                 label = "confirmButtonTextSize"
                             )

                             Text(
                                 text =  "转文字",
                                 color = Color.White,
                                 fontSize = convertButtonTextSize.sp,
                                 fontWeight = FontWeight.Bold,
                                 textAlign = TextAlign.Center
                             )
                         }
                     }

             }
                //列2，语音文字识别中，底部长按语音输入模块
                val onBottomVoiceButtonWindowPositioned = remember(onSetBottomBarBounds) {
                    { coordinates: LayoutCoordinates ->
                        onSetBottomBarBounds(coordinates.boundsInRoot())
                    }
                }
                // The bounds are taken on the Column, which wraps the Row's 20dp horizontal and
                // 40dp vertical padding. The reported bar area is therefore larger than the
                // visible pill.
                Column(
                    modifier = Modifier
                        .onGloballyPositioned(onBottomVoiceButtonWindowPositioned),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The pill is opaque white while the countdown is shown and translucent
                    // otherwise, and the 28dp corner radius is half its 56dp height, giving fully
                    // round ends.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 40.dp)
                            .height(56.dp)
                            .background(
                                if (showCountdown ) {
                                    textColor
                                } else {
                                    circleButtonTextColor
                                },
                                RoundedCornerShape(28.dp)
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The animated resource is loaded through the loader returned by
                        // createGifEnabledLoader. Its weight 1f lets it take all the width the
                        // seconds label does not use.
                        AsyncImage(
                            model = R.raw.press_and_speak_blue,
                            contentDescription = null,
                            imageLoader = createGifEnabledLoader(),
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 25.dp)
                                .weight(1f)
                        )

                        // This shows elapsed seconds followed by a quote mark, for example 12
                        // renders as 12". The color literal matches the accent used above.
                        Text(
                            text = "$seconds\"",
                            color = Color(0xFF0ACFEB),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(end = 25.dp)
                        )
                    }
                }
        }
    }
}

/**
 * This edit view keeps no local copy of the text. Every keystroke goes out through
 * editTextCallback, and the caller must feed the new value back in as editText for the field and
 * the send state to update.
 */
@Composable
fun NorveFenVoiceToText_3(
    editText : String,
    editTextCallback: (String) -> Unit,
    cancelCallback: () -> Unit,
    sendTextCallback: (String) -> Unit,
){
    //判断键盘是否弹起，140dp为判断阈值
    val density = LocalDensity.current
    // The IME bottom inset is read in pixels and converted to dp before comparing. For example,
    // 900px at density 3 is 300dp, which counts as visible, while a 0 inset means the keyboard is
    // hidden.
    val imeHeightPx = WindowInsets.ime.getBottom(density)
    val imeHeightDp = with(density) { imeHeightPx.toDp() }
    val isKeyboardVisible = imeHeightDp > 140.dp
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.mipmap.text_voice_background),
            contentDescription = "Background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop             )

        // The bubble is editable here. Its bottom padding drops from 250dp to 150dp while the
        // keyboard is up, so it rises less and stays close to the action row.
        SpeechBubbleShapeEditText(
            text = editText,
            isEdit = true,
            editTextCallback  = {
                editTextCallback(it)
            },
            modifier = Modifier
                .padding(start = 30.dp, end = 30.dp, bottom = if(isKeyboardVisible) { 150.dp } else {250.dp})
                .align(Alignment.BottomCenter)
            ,
        )



        //编辑键盘输入模块内容显示
        Row(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = if(isKeyboardVisible) {40.dp } else {140.dp })
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){

            // The cancel column and the send box each take weight 1f, which splits the row into
            // equal halves.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // The icon is clipped to a circle before clickable, so the touch feedback stays
                // round. Tapping it only calls cancelCallback.
                Icon(
                    painter = painterResource(id = R.mipmap.icon_voice_cancel),
                    contentDescription = "取消",
                    modifier = Modifier
                        .size( 70.dp)
                        .clip(CircleShape)
                        .clickable { cancelCallback() },
                    tint = Color.White
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                ,
                contentAlignment = Alignment.TopStart
            ){
                    // The send button is disabled and dimmed while editText is empty. Because the
                    // check is isNotEmpty, text made only of spaces still enables it. indication =
                    // null removes the press ripple, and a tap passes the current editText to
                    // sendTextCallback.
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .align(Alignment.Center)
                            .background(if (editText.isNotEmpty()) Color(0xFF0ACFEB) else Color(0x880ACFEB))
                            .clickable(
                                onClick = { sendTextCallback(editText) },
                                indication = null,
                                enabled = editText.isNotEmpty(),
                                interactionSource = null
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label dims together with the circle, so an empty text shows a
                        // disabled look on both.
                        Text(
                            text = "发送",
                            color = if (editText.isNotEmpty()) Color.White else Color(0x88FFFFFF),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
            }
        }
    }
}

/**
 * The preview passes empty text, so it renders the edit view with the send button in its disabled,
 * dimmed state.
 */
@Preview(showBackground = true)
@Composable
fun NorveFenVoiceToTextPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ){

        NorveFenVoiceToText_3(
            editText =  "",
            editTextCallback = { },
            cancelCallback = { },
            sendTextCallback = { },
        )
    }
}
