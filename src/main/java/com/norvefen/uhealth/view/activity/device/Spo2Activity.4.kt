package com.norvefen.uhealth.view.activity.device

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold

// Small state helpers used by the Spo2 page.
private fun readIntState(state: MutableState<Int>): Int = state.value

/**
 * Writing a MutableState makes every composable that reads it recompose.
 */
private fun writeIntState(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readStringStateFirst(state: MutableState<String>): String = state.value

private fun readStringStateSecond(state: MutableState<String>): String = state.value

// Opens the chat for the first id while the state is 0, otherwise for the second one.
private fun openChatIfAvailable(
    target: String?,
    fallback: String?,
    state: MutableState<Int>,
    context: Context
) {
    // Any nonzero state picks fallback, negative values included. A null chosen id opens nothing
    // and never falls back to the other id.
    val id = if (readIntState(state) != 0) fallback else target
    if (id != null) {
        DeviceAgentActivityNavigator.gotoChatActivity(context, id)
    }
}

// Timeout screen: an icon, a message and spacing.
@Composable
fun Spo2Page3() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(60.dp))
        Image(
            painter = painterResource(id = R.mipmap.icon_blood_pressure_measure_timeout),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.height(40.dp))
        NorveFenText222C_Bold(
            "测量超时，请重启设备进行测量",
            fontSize = 16.sp
        )
        // These two spacers add up to 80dp below the message. With 60dp on top and 40dp under the
        // icon, the fixed spacing totals 180dp.
        Spacer(modifier = Modifier.height(15.dp))
        Spacer(modifier = Modifier.height(65.dp))
    }
}
