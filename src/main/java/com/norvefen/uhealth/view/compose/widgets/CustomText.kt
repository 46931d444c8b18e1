/*
 * Provides Compose pieces for a device card: a connection badge image, a header with the device
 * name, Bluetooth state, tag, a second name line and serial number, a help link, and rounded pill
 * labels for sync and warning status. DeviceIconNameIcon builds the header and, when showSync is
 * set, nests DeviceSynchronizationLabel; it forwards syncState and syncCount and hands the state
 * back through onSyncClick. The pills share one look (15 by 12 dp padding, 28 dp rounded
 * background, white text) and differ in colour, content and whether they take clicks. Every widget
 * is stateless, with the caller supplying all values and callbacks, and the previews at the end
 * show sample inputs.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.textColor_222
import com.norvefen.uhealth.R

class CustomText

/**
 * 指氧连接上血氧图标
 */
@Composable
fun DeviceImageConnectionBadge(
    modifier: Modifier = Modifier,
    width: Dp = 65.dp,
    height: Dp = 34.dp
) {
    // ContentScale.Fit scales the drawable to fit inside width by height while keeping its aspect
    // ratio, so a mismatched ratio leaves empty space on one axis.
    Image(
        painter = painterResource(id = R.drawable.icon_oxygen_connected_spo2_badge),
        contentDescription = "连接上血氧",
        modifier = modifier
            .width(width)
            .height(height),
        contentScale = ContentScale.Fit
    )
}

/**
 * 设备详细信息
 */
@Composable
fun DeviceIconNameIcon(
    modifier: Modifier = Modifier,
    device: String,
    connected: Boolean,
    name: String,
    sn: String = "",
    @DrawableRes connectedIcon: Int? = R.mipmap.icon_bluetooth_connected,
    @DrawableRes unconnectedIcon: Int? = R.mipmap.icon_bluetooth_unconnect,
    tag: String? = "",
    tagColor: Color = Color(0xFF08CFEB),
    onIssueClick: (() -> Unit)? = null,
    showSync: Boolean = false,
    syncState: Int = 2, // 0: 正在获取设备数据, 1: 暂无可同步的数据, 2: 同步多少个, 3: 多条数据传输中, 4: 完善个人信息后测量
    syncCount: Int = 0,
    onSyncClick: (Int) -> Unit = { _ -> },
) {
    // The outer column holds the header block and then the optional sync pill, so the pill lines
    // up with the column's edge, not with the header's 15 dp indent.
    Column(
        modifier = modifier
    ) {
        // 设备信息
        Column(
            modifier = Modifier
                .padding(start = 15.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Names longer than 10 characters are cut to 10 plus "..."; the preview's
                // 12-character name shows its first 10. Names of 6 characters or fewer use 27 sp,
                // and longer ones use 15 sp. The fixed 27 sp line height keeps the row the same
                // height at both sizes.
                Text(
                    text = if (device.length > 10) "${device.take(10)}..." else device,
                    color = textColor_222,
                    fontSize = if (device.length <= 6) 27.sp else 15.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 27.sp,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(3.dp))
                // The Bluetooth icon appears only when both ids are non-null; passing null for
                // either hides it whatever connected is.
                if ((connectedIcon != null) && (unconnectedIcon != null))
                    Image(
                        painter = painterResource(
                            id = if (connected)
                                connectedIcon
                            else
                                unconnectedIcon
                        ),
                        contentDescription = "蓝牙"
                    )
                // isNullOrBlank treats null, the default "" and whitespace alike, so a tag shows
                // only when it has visible text.
                if (!tag.isNullOrBlank()) {
                    Text(
                        text = tag,
                        modifier = Modifier
                            .background(
                                tagColor,
                                shape = RoundedCornerShape(3.dp)
                            )
                            .padding(
                                start = 4.dp,
                                top = 2.dp,
                                end = 4.dp,
                                bottom = 2.dp
                            ),
                        color = Color.White
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = name,
                    color = Color(0xB3222222),
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The issue icon is drawn only when a callback is supplied, and tapping it invokes
                // that same callback.
                onIssueClick?.let {
                    Image(
                        painterResource(id = R.mipmap.icon_issue_light_grey),
                        contentDescription = "issue topIcon",
                        modifier = Modifier.clickable {
                            it.invoke()
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.height(1.dp))
            // The SN row is left out entirely for an empty serial, which is the default.
            if (sn.isNotEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "SN:",
                        color = Color(0xB3222222),
                        fontSize = 13.sp
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = sn,
                        color = Color(0xB3222222),
                        fontSize = 13.sp
                    )
                }
            }
        }
        // The 4 dp gap belongs inside the condition, so hiding the pill also removes its spacing.
        if (showSync) {
            Spacer(modifier = Modifier.height(4.dp))
            DeviceSynchronizationLabel(
                count = syncCount,
                state = syncState,
                onClick = onSyncClick,
            )
        }
    }
}

/**
 * 设备使用帮助
 */
@Composable
fun DeviceUseHelp(modifier: Modifier = Modifier, helpClick: () -> Unit) {
    Row(
        modifier = modifier.clickable {
            // The whole row, both text and arrow, is the tap target.
            helpClick()
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = "设备使用帮助",
            color = Color(0xFF666666),
            fontSize = 13.sp
        )
        Spacer(modifier = Modifier.width(3.dp))
        Image(
            painterResource(id = R.mipmap.icon_b_more_32),
            contentDescription = "device use help"
        )
    }
}

/**
 * 同步设备数据
 */
@Composable
fun DeviceSynchronizationLabel(
    count: Int,
    state: Int, // 0: 正在获取设备数据, 1: 暂无可同步的数据, 2: 同步多少个, 3: 多条数据传输中, 4: 完善个人信息后测量
    onClick: (Int) -> Unit,
) {
    // The current state is passed back on click so one callback can act differently per state.
    // Because clickable comes before padding, taps on the padded margin count too.
    Row(
        modifier = Modifier
            .clickable {
                onClick(state)
            }
            .background(Color(0xFF08CFEB), shape = RoundedCornerShape(28.dp))
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Only states 0–4 have content; any other value leaves an empty blue pill of padding
        // alone. Only state 2 reads count, and only states 2 and 4 show the arrow image.
        when (state) {
            0 -> {
                Text(
                    text = "正在获取设备数据",
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
            1 -> {
                Text(
                    text = "暂无可同步的数据",
                    color = Color.White,
                    fontSize = 14.sp
                )
            }

            // With the preview's count 0 in this state, the pill reads "0" followed by the
            // pending-sync text.
            2 -> {
                Text(
                    text = count.toString(),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.width(3.dp))
                Text(
                    text = "条设备数据待同步",
                    color = Color.White,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(3.dp))
                Image(
                    painterResource(id = R.mipmap.icon_w_more),
                    contentDescription = "",
                )
            }

            3 -> {
                Text(
                    text = "多条数据传输中，请勿关闭血压计",
                    color = Color.White,
                    fontSize = 14.sp
                )
            }

            4 -> {
                Text(
                    text = "完善个人信息后测量",
                    color = Color.White,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(3.dp))
                Image(
                    painterResource(id = R.mipmap.icon_w_more),
                    contentDescription = "",
                )
            }
        }
    }
}

/**
 * 异常提示
 */
@Composable
fun DeviceWarnLabel(
    item: DeviceWarnLabelItem
) {
    // Taps anywhere on the amber pill call item.onClick, including on the padding because
    // clickable comes first. The bold warnCodeString is shown before the title, as in the
    // preview's "E2".
    Row(
        modifier = Modifier
            .clickable {
                item.onClick()
            }
            .background(
                Color(0xFFFAAA2B),
                shape = RoundedCornerShape(28.dp)
            )
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = item.warnCodeString,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = item.title,
            color = Color.White,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.width(3.dp))
        Image(
            painterResource(id = R.mipmap.icon_w_more),
            contentDescription = ""
        )
    }
}

/**
 * 设备数据正在同步中
 */
@Composable
fun DeviceSyncLabel(
    text: String
) {
    // This pill has no click handler and is display only. The progress indicator gets no progress
    // value, so it spins indefinitely over a half-transparent white track.
    Row(
        modifier = Modifier
            .background(Color(0xFF08CFEB), shape = RoundedCornerShape(28.dp))
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = Color.White,
            strokeWidth = 3.dp,
            trackColor = Color.White.copy(alpha = .5f)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = text,
            color = Color.White,
            fontSize = 14.sp
        )
    }
}

/**
 * 同步设备数据2
 */
@Composable
fun DeviceSyncLabelTwo(
    count: Int,
    onClick: () -> Unit
) {
    // Shows the same content as state 2 of DeviceSynchronizationLabel, but onClick takes no
    // argument. Here background is applied before clickable, while the other pill applies
    // clickable first, so the two order their modifiers differently.
    Row(
        modifier = Modifier
            .background(Color(0xFF08CFEB), shape = RoundedCornerShape(28.dp))
            .clickable {
                onClick()
            }
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = count.toString(),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.width(3.dp))
        Text(
            text = "条设备数据待同步",
            color = Color.White,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.width(3.dp))
        Image(
            painterResource(id = R.mipmap.icon_w_more),
            contentDescription = ""
        )
    }
}

@Preview
@Composable
fun CustomTextPreView() {
    // This preview exercises truncation, the tag and the sync pill. syncState is left at its
    // default of 2, so the pill shows the count 0.
    DeviceIconNameIcon(
        modifier = Modifier,
        device = "体温计体温计体温计体温计",
        connected = true,
        name = "YHW-6",
        sn = "dfasdfaff",
        tag = "待机",
        showSync = true,
        syncCount = 0,
        onIssueClick = null,
        onSyncClick = {},
    )
}

@Composable
@Preview
fun DeviceUseHelpPreView() {
    // The help callback is empty, so the preview shows the layout only.
    DeviceUseHelp {
    }
}

@Composable
@Preview
fun DeviceSynchronizationLabelPreView() {
    // State 1 renders only the no-data text, so the count of 0 is not shown.
    DeviceSynchronizationLabel(
        count = 0,
        state = 1
    ) {
    }
}

@Composable
@Preview
fun DeviceWarnLabelPreView() {
    // warnCode is filled in here, but the label displays only warnCodeString and title.
    DeviceWarnLabel(
        DeviceWarnLabelItem(
            warnCodeString = "E2",
            warnCode = "",
            title = "系统压力偏高",
            onClick = {}
        )
    )
}

@Composable
@Preview
fun DeviceSyncLabelPreView() {
    // The text is given by the caller, so the same spinner pill can show any message.
    DeviceSyncLabel(
        text = "正在获取设备数据"
    )
}

@Composable
@Preview
fun DeviceSyncLabelTwoPreView() {
    // A count of 2 shows "2" followed by the pending-sync text and the arrow.
    DeviceSyncLabelTwo(
        count = 2
    ) {

    }
}
