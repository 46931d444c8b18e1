/*
 * A chat input bar whose text is owned by the caller: it shows the passed text and reports edits
 * through textCallback, so the caller must store each new value and pass it back. The only local
 * state is whether the middle area shows the text editor or a voice prompt. Whether the text is
 * empty decides which icons appear. Empty text can show the voice toggle, camera and call icons,
 * while non-empty text hides them and shows a send icon. The enabled flag gates every click
 * handler.
 */
package com.norvefen.uhealth.view.compose.widgets

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.textColor_222
import com.norvefen.uhealth.R

/**
 * 对话输入框
 */

@Composable
fun DialogueInputBox(
    text: String = "",//输入框的值
    hint: String = "",
    textCallback: (text: String) -> Unit,//输入框回调
    sendOnClick: (text: String) -> Unit,//发送按钮点击事件
    enabled: Boolean = true,//可以点击
    showVoice: Boolean = true, //是否显示音频属性控件,默认显示
    onVoiceClick: () -> Unit = {},   //音频点击回调
    showCall: Boolean = true, //是否显示电话属性控件,默认显示
    onCallClick: () -> Unit = {},   //电话点击回调
    showCamera: Boolean = true, //是否显示摄像头属性控件,默认显示
    onCameraClick: () -> Unit = {},   //摄像头点击回调
) {
    // Starts in text mode and is flipped only by the voice icon; remember keeps the mode across
    // recompositions of this call site.
    var isTextInput by remember { mutableStateOf(true) }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The outer row holds the rounded input area followed by the optional call icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .clickable(
                    enabled = enabled,
                    onClick = {

                    }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this area all width left after the call icon. A 28dp radius on a
            // 55dp height is at least half the height, so both ends are fully rounded.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .height(55.dp)
                    .background(Color.White, RoundedCornerShape(28.dp)),//设置圆形角度
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The voice toggle is only offered while the text is empty. Tapping it flips
                // isTextInput, which swaps the editor for the voice area or back.
                if (showVoice && text.isEmpty()) {
                    Image(
                        painter = painterResource(id = R.mipmap.icon_voice),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .clickable(enabled = enabled) {
                                isTextInput = !isTextInput
                            })
                }

                // weight(1f) stretches the middle slot across whatever space the leading and
                // trailing icons leave.
                Box(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    if (isTextInput) {
                        // Edits are forwarded unchanged. Because text comes from the caller, the
                        // field only shows a typed character once the caller feeds the new value
                        // back in.
                        DialogueInputBoxEditText(
                            text = text,
                            focus = true,
                            hint = hint,
                            textCallback = {
                                textCallback(it)
                            },
                            modifier =
                            Modifier
                                .align(Alignment.CenterStart)
                                .padding(horizontal = 10.dp)
                        )

                    } else {
                        // In voice mode the whole middle slot is the tap target, and a click calls
                        // onVoiceClick.
                        Box(modifier = Modifier
                            .fillMaxSize()
                            .clickable(enabled = enabled) {
                                onVoiceClick()
                            }, contentAlignment = Alignment.Center) {
                            Text(
                                text = "按住 说话",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.Center),
                                color = textColor_222,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                            )
                        }

                    }
                }

                // The trailing slot depends only on the text. Empty text shows the camera when
                // showCamera is true, or nothing otherwise. Non-empty text always shows send,
                // whatever the flags. For example, with text "hi" tapping send calls
                // sendOnClick("hi").
                if (text.isEmpty()) {
                    if (showCamera) {
                        Image(
                            painter = painterResource(id = R.mipmap.icon_camera_home),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .clickable(enabled = enabled) {
                                    onCameraClick()
                                })
                    }

                } else {
                    Image(painter = painterResource(id = R.mipmap.icon_chat_send_message),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .clickable(enabled = enabled) {
                                sendOnClick(text)
                            })
                }
            }
            // The call icon sits outside the rounded area on its right and hides as soon as any
            // text is present.
            if (showCall && text.isEmpty()) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_call_phone),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .clickable(enabled = enabled) {
                            onCallClick()
                        })
            }
        }
    }
}

@Preview(showBackground = true, name = "DialogueInputBox Preview")
@Composable
fun DialogueInputBoxPreView() {
    // The preview plays the caller's role by holding the text state. Sending logs the value and
    // clears it, so the empty-text icons (voice, camera, call) come back.
    var text by remember { mutableStateOf("") }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Green), contentAlignment = Alignment.BottomCenter
    ) {
        DialogueInputBox(text = text, textCallback = {
            text = it
        }
            , sendOnClick = {
                Log.e("LQZ", "发送数据:$it")
                text = ""
            }
        )
    }
}
