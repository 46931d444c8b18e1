/*
 * Draws a rounded card that shows AI-generated reading text, or a "loading" label with an animated
 * GIF while that text is null or blank. Two header images are layered around the card using
 * zIndex. The larger image (3) draws above the card (2). The small icon (1) draws beneath the
 * card. The card's 7dp top padding leaves room for both images to stick out above its edge. The
 * optional chat pill is the only element wired to the onClick callback.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222
import com.norvefen.uhealth.R

/**
 * The text parameter alone chooses between the loading and content branches. showChatBtn is read
 * only in the content branch.
 */
@Composable
fun NorveFenDeviceDetailsAIFlow(
    text: String?,
    showChatBtn: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier.fillMaxWidth()
    ) {
        // With zIndex 1 this 13dp icon sits under the card, whose fill starts 7dp down. Only its
        // top 7dp stays visible. The 121dp start inset puts it near the right end of the
        // 127dp-wide image below.
        Image(
            painterResource(id = R.mipmap.icon_ai_index_read_2),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 121.dp)
                .size(13.dp)
                .zIndex(1f)
        )

        // This image is 33.5dp tall and the card begins at 7dp, so it covers the card's top
        // 26.5dp. The 40dp vertical padding in both content columns keeps text clear of it.
        Image(
            painterResource(id = R.mipmap.icon_ai_index_read),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopStart)
                .zIndex(3f)
                .width(127.dp)
                .height(33.5.dp)
        )
        // The padding comes before background and border, so the rounded fill and outline start
        // 7dp lower than the Box. That gap is where the header images overhang.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(top = 7.dp)
                .zIndex(2f)
                .background(
                    Color(0xFFFAFEFE), RoundedCornerShape(12.dp)
                )
                .border(
                    0.5.dp,
                    enabledButtonColor,
                    RoundedCornerShape(12.dp)
                )
        ) {
            // isNullOrBlank treats null, "" and whitespace-only text the same way, so each of them
            // shows the loading state.
            if (text.isNullOrBlank()){
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The Row fills the full width, so the parent's CenterHorizontally does not
                    // move it. The label and GIF therefore sit at the start edge.
                    Row(
                        Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "解读中",
                            color = textColor_222,
                            fontSize = 16.sp
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        PlayGif(rawRes = R.raw.chat_loading,
                            modifier = Modifier
                                .width(40.dp)
                                .height(20.dp))
                    }
                }
            }else{
                Column(
                    modifier = Modifier
                        .padding(horizontal = 15.dp, vertical = 40.dp)
                ) {
                    Text(
                        text = text,
                        color = textColor_222,
                        fontSize = 16.sp,
                        lineHeight = 28.sp
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    NorveFenText_999C_12Sp(
                        text = "内容由鱼跃AI生成，仅供参考",
                    )

                    Spacer(modifier = Modifier.height(25.dp))
                    // The pill appears only when the text is non-blank and showChatBtn is true.
                    if(showChatBtn){
                        // The background and border come before the padding, so they enclose the
                        // 15dp/10dp inset. The clickable comes after the padding, so only the
                        // inner content area, not the padded margin, responds to taps.
                        Row(
                            modifier = Modifier
                                .background(
                                    Color(0xFFFAFEFE), RoundedCornerShape(25.dp)
                                )
                                .align(Alignment.CenterHorizontally)
                                .border(
                                    0.5.dp,
                                    enabledButtonColor,
                                    RoundedCornerShape(25.dp)
                                )
                                .padding(horizontal = 15.dp, vertical = 10.dp)
                                .clickable(onClick = onClick),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "还有疑问？接着聊～", color = enabledButtonColor, fontSize = 14.sp)
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painterResource(id = R.mipmap.icon_blue_moer),
                                contentDescription = "", modifier = Modifier.size(20.dp)
                            )
                        }
                    }
                }
            }


        }
    }
}

/**
 * The preview passes an empty string, so it renders only the loading branch. The chat pill and the
 * empty onClick are never exercised.
 */
@Preview
@Composable
fun NorveFenDeviceDetailsBackgroundAIPreview() {
    LazyColumn(modifier = Modifier.padding(20.dp)) {
        item {
            NorveFenDeviceDetailsAIFlow("", true, Modifier) {

            }
        }
    }
}
