/*
 * Renders a list of Tag values as outlined icon-and-label chips that wrap onto new lines, plus a
 * preview. NorveFenFlowLayout emits one NorveFenFlowTagItem per tag in list order. Each chip draws
 * from just three Tag properties: color, icon and text.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norvefen.uhealth.R

@Composable
fun NorveFenFlowLayout(tags: List<Tag>) {
    // FlowRow moves a chip to the next line once the row's width is used up, with 6dp between
    // chips on a line and 9dp between lines; an empty list composes an empty FlowRow.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(9.dp)) {
        tags.forEach {
            NorveFenFlowTagItem(it)
        }
    }
}

@Composable
fun NorveFenFlowTagItem(tag: Tag) {
    // One tag color drives both the 0.5dp outline and the label text, so a chip's border and words
    // always share a tint.
    Row(
        modifier = Modifier
            .border(0.5.dp, tag.color, RoundedCornerShape(3.4.dp))
            .padding(horizontal = 3.dp, vertical = 2.5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // tag.icon is passed to painterResource as a resource id, so it must name a loadable
        // drawable or mipmap.
        Image(
            painter = painterResource(id = tag.icon),
            contentDescription = ""
        )
        Text(text = tag.text, color = tag.color, fontSize = 12.sp)
    }
}

@Preview
@Composable
fun FluidLayoutPreview() {
    // Seven sample tags in two colors, enough to force wrapping and show both tints together.
    NorveFenFlowLayout(
        tags = listOf(
            Tag("袖带佩戴正常", R.mipmap.icon_bloodpressure_warn_1, color = Color(0xFF08CFEB)),
            Tag("未检出房颤", R.mipmap.icon_bloodpressure_warn_2, color = Color(0xFF08CFEB)),
            Tag("袖带佩戴异常", R.mipmap.icon_bloodpressure_warn_3, color = Color(0xFFFF9100)),
            Tag("误动作", R.mipmap.icon_bloodpressure_warn_4, color = Color(0xFFFF9100)),
            Tag("不规则脉波", R.mipmap.icon_bloodpressure_warn_5, color = Color(0xFFFF9100)),
            Tag("测量位置异常", R.mipmap.icon_bloodpressure_warn_6, color = Color(0xFFFF9100)),
            Tag("疑似房颤", R.mipmap.icon_bloodpressure_warn_7, color = Color(0xFFFF9100)),
        )
    )
}
