/*
 * Draws one page of the 4G blood-pressure screen from state holders that the caller passes in. It
 * shows a usage guide until there is valid data, and then shows the measurement item with the AI
 * text and two chat record ids. Content reads each State's value, so a change in any of them
 * recomposes the page. The selected tab is both read and written here: tab clicks from the item
 * update the shared selectedTab.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.NorveFenAutoLoopGuidePlayingButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenGuideItem
import unnamed.DeviceInformationBean

internal class BloodPressure4GPage7Content(
    private val aiText: String,
    private val hasValidData: MutableState<Boolean>,
    private val deviceInformationBean: State<DeviceInformationBean>,
    private val selectedTab: MutableState<Int>,
    private val chatRecordIdQAFirst: State<String>,
    private val chatRecordIdQASecond: State<String>,
) {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // hasValidData is only read here; whoever holds this state switches the page between
            // the guide and the data view.
            if (!hasValidData.value) {
                // No valid data yet: show the usage guide
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    NorveFenAutoLoopGuidePlayingButton(
                        listOf(
                            NorveFenGuideItem(
                                R.mipmap.icon_4gempty,
                                "\u82e5\u5bf9\u8bbe\u5907\u64cd\u4f5c\u4e0d\u719f\u6089\uff0c\u70b9\u51fb\u4e0b\u65b9\u201c\u8bbe\u5907\u4f7f\u7528\n\u5e2e\u52a9\u201d\uff0c\u5373\u53ef\u83b7\u53d6\u8be6\u7ec6\u6307\u5f15"
                            )
                        ),
                        false,
                    )
                }
            } else {
                BloodPressure4GItem(
                    deviceInformationBean.value,
                    aiText,
                    selectedTab.value,
                    chatRecordIdQAFirst.value,
                    chatRecordIdQASecond.value,
                    remember {
                        { index: Int ->
                            selectedTab.value = index
                        }
                    },
                )
            }
        }
    }
}
