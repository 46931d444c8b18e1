/*
 * Builds one lazy-list item for the setup guide page: a bold heading, an inline demo video, an
 * instruction line, then pictures of the parts to prepare. The model string picks the parts
 * section. SP6 models get their own prepare component, and all others get a fixed two-by-two image
 * grid. Only the grid's first image comes from the caller. The other three are fixed resources,
 * and a 15 dp gap is always added below the item.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.viewModel.OxygenSP6StateStore

/**
 * Must be called inside a lazy list item, since it extends LazyItemScope. humidifierImageRes is
 * only read when the model is not SP6.
 */
@Composable
internal fun LazyItemScope.OxygenPlant4GPage0Item(
    productDemoVideo: String,
    sysModel: String,
    @DrawableRes humidifierImageRes: Int,
) {
    // The 20 dp horizontal padding applies to everything in this column, but not to the trailing
    // spacer below it.
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NorveFenText222C_Bold(text = "使用引导", fontSize = 18.sp)
        Spacer(modifier = Modifier.height(15.dp))
        // The video source string is passed through unchanged to the player.
        InlineSystemVideoPlayer(productDemoVideo)
        Spacer(modifier = Modifier.height(40.dp))
        Text(text = "请准备好以下组件，按照上方步骤安装", color = Color.Black, fontSize = 16.sp)
        Spacer(modifier = Modifier.height(15.dp))
        // Chooses which parts are shown using only the model string. The heading, video and
        // instruction line above appear for every model.
        if (OxygenSP6StateStore.isSp6Model(sysModel)) {
            Sp6PrepareComponents()
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Inside a Row, weight(1f) sets the final width, so the 160 dp width does not
                // hold. In a 320 dp column, each image gets (320 - 15) / 2 = 152.5 dp. Crop fills
                // that box and trims any overflow.
                Image(
                    painter = painterResource(id = humidifierImageRes),
                    contentDescription = "",
                    modifier = Modifier
                        .width(160.dp)
                        .weight(1f),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(15.dp))
                Image(
                    painter = painterResource(id = R.mipmap.oxy_prepare_image_2),
                    contentDescription = "",
                    modifier = Modifier
                        .width(160.dp)
                        .weight(1f),
                    contentScale = ContentScale.Crop,
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
            // Both weighted images together fill the row, so the Start arrangement leaves no free
            // space to place.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.oxy_prepare_image_3),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(15.dp))
                Image(
                    painter = painterResource(id = R.mipmap.oxy_prepare_image_4),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
    // This spacer sits outside the padded Column but inside the item, so every model gets the same
    // 15 dp gap below the item.
    Spacer(modifier = Modifier.height(15.dp))
}
