/*
 * Shows one lazy-list item: a centred, pill-shaped cyan button with an icon and a label. Tapping
 * it hands the current details' id and nickname, the context, the scope and the repository to
 * shareInfo. A tap does nothing while the details state holds null.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.NorveFenComposeRepository
import com.norvefen.uhealth.view.compose.fetus_voice_meter.data.FetusVoiceMeterDetailsBean

import kotlinx.coroutines.CoroutineScope

/**
 * The repository is kept as a Lazy and only read inside the click handler, so composing this item
 * never forces its initialisation.
 */
class FetusVoiceMeterShareItem(
    private val  fetusVoiceMeterDetailsBean: State<FetusVoiceMeterDetailsBean?>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val repository: Lazy<NorveFenComposeRepository>
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {

            // The pill shape comes from a 25dp corner radius, half of the 50dp height. clip comes
            // before background so the fill follows that shape, and before clickable so the touch
            // ripple stays inside it. align(Center) overrides the Box's TopStart alignment for
            // this row.
            Row(
                modifier = Modifier
                    .size(250.dp, 50.dp)
                    .clip(RoundedCornerShape(25.dp))
                    .background(Color(0xFF08CFEB))
                    .align(Alignment.Center)
                    .clickable {
                        // The state is read when the tap happens, not during composition, so the
                        // latest details are used. If the details are null, let skips the call.
                        fetusVoiceMeterDetailsBean.value?.let {
                            shareInfo(
                                it.id,
                                fetusVoiceMeterDetailsBean.value?.nickName ?: "",
                                context,
                                scope,
                                repository.value
                            )
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.share),
                    contentDescription = "",
                )
                Spacer(
                    modifier = Modifier.width(10.dp)
                )
                Text(
                    text = "分享给好友吧",
                    color = Color.White,
                    fontSize = 18.sp,
                )
            }
        }
    }
}
